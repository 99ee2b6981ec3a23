/*
 * Tests Main by writing input text files into one shared folder, running either the whole program
 * or only its analyse step, and comparing MailAuswertung.txt with the expected lines. The helpers
 * resolve every file against that folder, so the tests share state through the filesystem. Each
 * test that needs MailInhalt.txt writes it first, so the test that deletes it does not disturb the
 * others in any run order.
 */
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

public class MainTest {

    static final Path ORDNER = Paths.get("C:/Users/Benutzer01/Desktop/RPA Mail");

    @BeforeAll
    static void ordnerAnlegen() throws IOException
    {
        // createDirectories also succeeds when the folder already exists, so repeated runs do not
        // fail.
        Files.createDirectories(ORDNER);
    }

    static void schreiben(String datei, String inhalt) throws IOException
    {
        Files.write(ORDNER.resolve(datei), inhalt.getBytes(StandardCharsets.UTF_8));
    }

    static String auswertung() throws IOException
    {
        return new String(Files.readAllBytes(ORDNER.resolve("MailAuswertung.txt")), StandardCharsets.UTF_8);
    }

    static ArrayList<String> produkte()
    {
        // Copies into an ArrayList because Arrays.asList has a fixed size, which gives each test
        // its own mutable list.
        return new ArrayList<>(Arrays.asList("Schrauben", "Muttern", "Dübel"));
    }

    @Test
    public void mainWertetMailAus() throws Exception
    {
        schreiben("MailInhalt.txt", "Hallo,\r\neine Bestellung über 3 Schrauben, zwei Muttern und\nfünf Dübel. Danke.\r\n");
        schreiben("Schlüsselbegriffe.txt", "Schrauben\r\nMuttern\r\nDübel\r\n");

        Main.main(new String[0]);

        assertEquals("Schrauben: 3\nMuttern: 2\nDübel: 5\n", auswertung());
    }

    @Test
    public void zaehltNurGelisteteZahlwoerterUndGueltigeZahlen() throws IOException
    {
        // The expected lines pair each product with the nearest countable token before it, -5 and
        // zwölf; 2147483648 is one above Integer.MAX_VALUE.
        Main.analyse("Zwei dreißig 2147483648 -5 Schrauben zwölf Muttern ", produkte());

        assertEquals("Schrauben: -5\nMuttern: 12\n", auswertung());
    }

    @Test
    public void produktOhneAnzahlBehaeltVorherigeZeilen() throws IOException
    {
        Main.analyse("eine Schrauben und Muttern ", produkte());

        assertEquals("Schrauben: 1\n", auswertung());
    }

    @Test
    public void fehlendeDateiWirftFileNotFoundException() throws IOException
    {
        schreiben("Schlüsselbegriffe.txt", "Schrauben\n");
        Files.deleteIfExists(ORDNER.resolve("MailInhalt.txt"));

        assertThrows(FileNotFoundException.class, () -> Main.main(new String[0]));
    }
}
