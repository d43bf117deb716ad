package com.vmware.commonagent.common.core;

import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.contracts.exceptions.CafException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.util.List;

/**
 * File System Utilities
 */
public final class FileSystemUtils {

    /**
     * Platform line separator; loadTextFile ends every line with it, whatever separator the file
     * itself used.
     */
    private static String newline = System.getProperty("line.separator");

    /**
     * Build a File Path
     * @param path A path to build upon.
     * @param newElement1 The new element to add to the path.
     * @return The new file path.
     */
    public static File buildPath(
            final File path,
            final String newElement1
    )
    {
        ValidateParameter.NotNull("path", path);
        ValidateParameter.NotNullOrEmpty("newElement1", newElement1);
        // The base is made absolute first, so a relative base resolves against the working
        // directory. Example: base "conf" and element "a.txt" with working directory /opt give
        // "/opt/conf/a.txt" on Unix.
        return new File(path.getAbsolutePath() + File.separatorChar + newElement1);
    }


    /**
     * Build a File path
     * @param path A path to build upon.
     * @param newElement1 The new element to add to the path.
     * @param newElement2 The new element to add to the path.
     * @return The new file path
     */
    public static File buildPath(
            final File path,
            final String newElement1,
            final String newElement2
    )
    {
        ValidateParameter.NotNull("path", path);
        ValidateParameter.NotNullOrEmpty("newElement1", newElement1);
        ValidateParameter.NotNullOrEmpty("newElement2", newElement2);
        return new File(path.getAbsolutePath() + File.separatorChar + newElement1 + File.separatorChar + newElement2);
    }


    /**
     * Build a File path
     * @param path A path to build upon.
     * @param newElement1 The new element to add to the path.
     * @param newElement2 The new element to add to the path.
     * @param newElement3 The new element to add to the path.
     * @return The new file path
     */
    public static File buildPath(
            final File path,
            final String newElement1,
            final String newElement2,
            final String newElement3
    )
    {
        ValidateParameter.NotNull("path", path);
        ValidateParameter.NotNullOrEmpty("newElement1", newElement1);
        ValidateParameter.NotNullOrEmpty("newElement2", newElement2);
        ValidateParameter.NotNullOrEmpty("newElement3", newElement3);
        return new File(path.getAbsolutePath() + File.separatorChar + newElement1 + File.separatorChar + newElement2 + File.separatorChar + newElement3);
    }


    /**
     * Build a File path
     * @param path A path to build upon.
     * @param newElement1 The new element to add to the path.
     * @param newElement2 The new element to add to the path.
     * @param newElement3 The new element to add to the path
     * @param newElement4 The new element to add to the path.
     * @return The new file path
     */
    public static File buildPath(
            final File path,
            final String newElement1,
            final String newElement2,
            final String newElement3,
            final String newElement4
    )
    {
        ValidateParameter.NotNull("path", path);
        ValidateParameter.NotNullOrEmpty("newElement1", newElement1);
        ValidateParameter.NotNullOrEmpty("newElement2", newElement2);
        ValidateParameter.NotNullOrEmpty("newElement3", newElement3);
        ValidateParameter.NotNullOrEmpty("newElement4", newElement4);
        return new File(path.getAbsolutePath() + File.separatorChar + newElement1 + File.separatorChar + newElement2 + File.separatorChar + newElement3 + File.separatorChar + newElement4);
    }


    /**
     * Copies the contents of one file to another.
     * @param sourceFile The source file. Must exist. Cannot be null.
     * @param destFile The destination file. Created if it does not exist. Cannot be null.
     */
    public static void copyFile(
            final File sourceFile,
            final File destFile
    )
    {
        ValidateParameter.NotNull("sourceFile", sourceFile);
        ValidateParameter.NotNull("destFile", destFile);

        FileChannel sourceChannel = null;
        FileChannel destChannel = null;

        try {
            // A missing source is reported as CafException before the destination is touched.
            if (!sourceFile.exists()) {
                throw new CafException("File not found - " + sourceFile.getAbsolutePath());
            }
            if (!destFile.exists()) {
                destFile.createNewFile();
            }
            sourceChannel = new FileInputStream(sourceFile).getChannel();
            // FileOutputStream truncates an existing destination, so afterwards it holds only the
            // source bytes.
            destChannel = new FileOutputStream(destFile).getChannel();
            destChannel.transferFrom(sourceChannel, 0, sourceChannel.size());
        } catch (IOException ex) {
            throw new CafException(ex);
        } finally {
            try {
                if (sourceChannel != null) {
                    sourceChannel.close();
                }
                if (destChannel != null) {
                    destChannel.close();
                }
            } catch (IOException ignore) {
            }
        }
    }


    /**
     * Create a directory, including any missing parent directories.
     * @param directory The directory to create. Cannot be null.
     */
    public static void createDirectory(
            final File directory
    )
    {
        ValidateParameter.NotNull("directory", directory);
        // The mkdirs result is ignored, so a directory that already exists or cannot be created
        // produces no error.
        directory.mkdirs();
    }


    /**
     * Save text to a file.
     * @param destFile The destination file. Cannot be null.
     * @param contents The contents to store in the file. Cannot be null or empty.
     */
    public static void saveTextFile(
            final File destFile,
            final String contents
    )
    {
        ValidateParameter.NotNull("destFile", destFile);
        // Empty contents are rejected, so this cannot create an empty file. An existing file is
        // overwritten using the platform default charset.
        ValidateParameter.NotNullOrEmpty("contents", contents);

        Writer output = null;

        try {
            output = new BufferedWriter(new FileWriter(destFile));
            output.write(contents);
            // Closing here reports a failed flush; the close in the finally block is then a no-op.
            output.close();
        } catch (IOException ex) {
            throw new CafException(ex);
        } finally {
            if (null != output) {
                try {
                    output.close();
                } catch (IOException ignore) {
                }
            }
        }
    }


    /**
     * Load text from a file.
     * @param sourceFile The source file. Must exist. Cannot be null.
     * @return The file contents.
     */
    public static String loadTextFile(
            final File sourceFile
    )
    {
        ValidateParameter.NotNull("sourceFile", sourceFile);
        BufferedReader input = null;

        try {
            // Reads with the platform default charset. Every line, including the last, gets the
            // platform separator. Example: a file holding "a\r\nb" loads on Unix as "a\nb\n"; an
            // empty file loads as "".
            input = new BufferedReader(new FileReader(sourceFile));
            String line = null;
            StringBuilder contents = new StringBuilder();
            while ((line = input.readLine()) != null) {
                contents.append(line + newline);
            }
            return contents.toString();
        } catch (IOException ex) {
            throw new CafException(ex);
        } finally {
            if (null != input) {
                try {
                    input.close();
                } catch (IOException ignore) {
                }
            }
        }
    }


    /**
     * Recursively remove a directory and all of its contents.
     * @param dir The directory to remove. Cannot be null.
     * @return If the directory was successfully removed. True returned if it was successfully deleted. False returned if not successful.
     */
    public static boolean recursiveRemoveDirectory(
            final File dir
    )
    {
        ValidateParameter.NotNull("dir", dir);

        // A plain file skips this block and is deleted directly, so this also removes a single
        // file.
        if (dir.isDirectory())
        {
            String[] childNames = dir.list();
            // A directory that cannot be listed cannot be emptied
            if (childNames == null)
            {
                return false;
            }
            for ( String child : childNames )
            {
                boolean success = recursiveRemoveDirectory( new File(dir, child) );
                // Stops at the first child that cannot be deleted; children already removed stay
                // removed and false is returned.
                if ( !success )
                {
                    return false;
                }
            }
        }

        // The directory is now empty so delete it
        return dir.delete();
    }


    /**
     * Recursively collect the files below a directory whose names contain the given text.
     * A null containedInName collects every file.
     */
    public static void recursiveFindFiles(
            File dir,
            String containedInName,
            List<File> files)
    {
        // The list is not validated or cleared; matches are appended to what it already holds, and
        // a null list fails only when the first match is added.
        ValidateParameter.NotNull("dir", dir);

        if (dir.isDirectory())
        {
            String[] childNames = dir.list();
            // A directory that cannot be listed is skipped; the rest of the tree is still searched
            if (childNames == null)
            {
                return;
            }
            for ( String child : childNames )
            {
                File childFile = new File(dir, child);
                if (containedInName != null)
                {
                    // Case-sensitive substring test on the name only; matching directories are
                    // added as well as files.
                    if (childFile.getName().contains(containedInName))
                    {
                        files.add(childFile);
                    }
                }
                else
                {
                    files.add(childFile);
                }

                // Recursion enters every child whether or not it matched, so parents are added
                // before their contents; plain files return at once.
                recursiveFindFiles(childFile, containedInName, files);
            }
        }
    }
}
