/*
 * Reads an order email and a list of product key terms from text files, pairs each product word
 * found in the email with a quantity given as digits or as a German number word, and writes one
 * "product: quantity" line per pair to an output file. main chains the three steps: the email text
 * and the key-term list are both read fully before analyse runs.
 */
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;

public class Main {

    public static void main(String[] args) throws IOException, ClassNotFoundException {

        analyse(dateilesen(), schluesselbegriffeEinlesen());
    }

    /**
     * Opening the stream sits outside the try, so a missing file throws to the caller instead of
     * being printed.
     */
    public static String dateilesen() throws IOException, ClassNotFoundException
    {
        String mailInhalt = "";

        FileInputStream fs = new FileInputStream("C:/Users/Benutzer01/Desktop/RPA " +
                "Mail/MailInhalt.txt");

        try(Scanner sc = new Scanner(fs, StandardCharsets.UTF_8.name())) {
            // Scanner splits on any whitespace, so line breaks become single spaces and every word
            // ends with one trailing space.
            while (sc.hasNext())
            {
               mailInhalt += sc.next();
               mailInhalt += " ";
            }

            fs.close();
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }

        return mailInhalt;
    }

    /**
     * Each line of the key-term file is one entry, and lines are kept unchanged.
     */
    public static ArrayList<String> schluesselbegriffeEinlesen() throws IOException, ClassNotFoundException
    {
        ArrayList<String> keyTerms = new ArrayList<String>();

        FileInputStream fs = new FileInputStream("C:/Users/Benutzer01/Desktop/RPA Mail/Schlüsselbegriffe.txt");

        try(Scanner sc = new Scanner(fs, StandardCharsets.UTF_8.name())) {
            while (sc.hasNextLine())
            {
                keyTerms.add(sc.nextLine());
            }

            fs.close();
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }


        return keyTerms;
    }

    /**
     * Each word is checked in turn: product, then digits, then number word. A word on none of
     * these lists is ignored.
     */
    public static void analyse(String txt, ArrayList<String> produktliste) throws IOException
    {
        String zahlenListe = "ein;eins;eine;einen;zwei;drei;vier;fünf;sechs;sieben;acht;neun" +
                ";zehn;elf;zwölf;dreizehn;vierzehn;fünfzehn;sechzehn;siebzehn;achtzehn;neunzehn;zwanzig;";

        // Removing punctuation lets "Schrauben," match the key term "Schrauben".
        txt = txt.replace(",", "");
        txt = txt.replace(".", "");
        txt = txt.replace(",", "");
        txt = txt.replace("\r", "");
        txt = txt.replace("\n", "");
        // The trailing space from dateilesen leaves no empty last entry, because split drops
        // trailing empty strings.
        String[] text = txt.split(" ");

        ArrayList<String> produkt = new ArrayList<>();
        ArrayList<Integer> anzahl = new ArrayList<>();

        for (int i = 0; i < text.length; i++)
        {
            // Matching is exact and case-sensitive on single words.
            if(produktliste.contains(text[i]))
            {
                // Of several numbers before a product only the last one is its quantity, so the
                // article in "eine Bestellung über 3 Schrauben" is dropped.
                while (anzahl.size() > produkt.size() + 1)
                    anzahl.remove(produkt.size());
                produkt.add(text[i]);
            }
            else if(convertable(text[i]))
            {
                // parseInt also accepts a sign, so "-2" is recorded as -2.
                anzahl.add(Integer.parseInt(text[i]));
            }
            else if ((";" + zahlenListe).contains(";" + text[i] + ";")) //nur ganze Zahlwörter aus der Liste
            {
                anzahl.add(convertInt(text[i]));
            }
        }

        produkt.toArray();
        anzahl.toArray();

        String line = ""; //Eine Zeile mit Produktname und Anzahl
        
        FileOutputStream fos = null;

        try {
            // Products and quantities are paired by position, so "Schrauben 5 Muttern 2" gives
            // "Schrauben: 5" and "Muttern: 2".
            fos = new FileOutputStream("C:/Users/Benutzer01/Desktop/RPA Mail/MailAuswertung.txt");

            for(int i = 0; i < produkt.size() && i < anzahl.size(); i++) //Zählt bis zum Ende der kürzeren Liste, ein Produkt ohne Anzahl wird nicht geschrieben
            {
                line = produkt.get(i) + ": " + anzahl.get(i) + "\n";
                // getBytes without an argument uses the platform default charset.
                fos.write(line.getBytes());
            }

            fos.close();
        }
        catch (Exception e)
        {
            System.out.println(e.getMessage());
            // Rethrowing passes the failure to main, while finally still closes the stream.
            throw e;
        }
        finally
        {
            // fos stays null when the output file could not be opened.
            if (fos != null)
                fos.close();
        }
    }

    /**
     * Returns false for anything parseInt rejects, including "" and "3,5".
     */
    public static boolean convertable(String pZahl)
    {
        try
        {
            Integer.parseInt(pZahl);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Returns -1 for a word not listed, but analyse only calls it for words already found in its
     * number list.
     */
    public static int convertInt(String pzahl)
    {
        if(pzahl.equals("eins"))
            return 1;
        else if(pzahl.equals("eine"))
            return 1;
        else if(pzahl.equals("ein"))
            return 1;
        else if(pzahl.equals("einen"))
            return 1;
        else if(pzahl.equals("zwei"))
            return 2;
        else if(pzahl.equals("drei"))
            return 3;
        else if(pzahl.equals("vier"))
            return 4;
        else if(pzahl.equals("fünf"))
            return 5;
        else if(pzahl.equals("sechs"))
            return 6;
        else if(pzahl.equals("sieben"))
            return 7;
        else if(pzahl.equals("acht"))
            return 8;
        else if(pzahl.equals("neun"))
            return 9;
        else if(pzahl.equals("zehn"))
            return 10;
        else if(pzahl.equals("elf"))
            return 11;
        else if(pzahl.equals("zwölf"))
            return 12;
        else if(pzahl.equals("dreizehn"))
            return 13;
        else if(pzahl.equals("vierzehn"))
            return 14;
        else if(pzahl.equals("fünfzehn"))
            return 15;
        else if(pzahl.equals("sechzehn"))
            return 16;
        else if(pzahl.equals("siebzehn"))
            return 17;
        else if(pzahl.equals("achtzehn"))
            return 18;
        else if(pzahl.equals("neunzehn"))
            return 19;
        else if(pzahl.equals("zwanzig"))
            return 20;
        else return -1;
    }
}
