package com.example.test3;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Reads and writes the files in the files dir (names.txt and the decks): one element a line,
 * UTF-8 both ways. Errors are only printed, like the asset readers do.
 */
public class Write_Load
{
    /**
     * A file that isn't there gives an empty vector.
     */
    public Vector<String> load(File file)
    {
        Vector<String> vector=new Vector<String>();
        if(!file.exists())
        {
            return vector;
        }
        try
        {
            BufferedReader br=new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            String line;
            while ((line = br.readLine()) != null)
            {
                vector.add(line);
            }
            br.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return vector;
    }

    /**
     * Rewrites the whole file.
     */
    public void write(Vector<String> vector, File file)
    {
        try
        {
            BufferedWriter bw=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8));
            for(int i=0; i<vector.size(); i++)
            {
                bw.write(vector.elementAt(i));
                bw.write("\n");
            }
            bw.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
