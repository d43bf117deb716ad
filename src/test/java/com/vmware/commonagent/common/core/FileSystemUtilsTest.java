/*
 * Tests FileSystemUtils against files in a fresh temporary folder: saving and loading text,
 * copying, building and creating nested paths, and removing or searching whole trees. Loaded text
 * is compared using nl, the platform line separator, because loadTextFile ends every line with it,
 * including the last. The last test uses a File subclass that says it is a directory but lists as
 * null, and checks that removal and search both stop on it.
 */
package com.vmware.commonagent.common.core;

import com.vmware.commonagent.contracts.exceptions.CafException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public final class FileSystemUtilsTest
{
    /**
     * TemporaryFolder makes a new root before each test and deletes it afterwards, so files never
     * carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String nl = System.lineSeparator();

    @Test
    public void copyFileReplacesDestinationAndChecksSource() throws Exception
    {
        File source = new File(tmp.getRoot(), "source.txt");
        File dest = new File(tmp.getRoot(), "dest.txt");
        FileSystemUtils.saveTextFile(source, "new");
        // The destination starts longer than the source, so a copy that wrote over it without
        // truncating would leave old text at the end.
        FileSystemUtils.saveTextFile(dest, "older and longer");

        FileSystemUtils.copyFile(source, dest);
        // Only "new" and one separator remain, so the copy replaced the whole old file.
        Assert.assertEquals("new" + nl, FileSystemUtils.loadTextFile(dest));

        File missing = new File(tmp.getRoot(), "missing.txt");
        File untouched = new File(tmp.getRoot(), "untouched.txt");
        // Copying from a missing source throws before any destination file is created.
        Assert.assertThrows(CafException.class, () -> FileSystemUtils.copyFile(missing, untouched));
        Assert.assertFalse(untouched.exists());
    }

    @Test
    public void loadTextFileEndsEveryLineWithPlatformSeparator() throws Exception
    {
        File file = new File(tmp.getRoot(), "text.txt");
        FileSystemUtils.saveTextFile(file, "first version");
        // The second save replaces the first. Its CRLF break and its missing final break both load
        // as the platform separator: "a\r\nb" reads back as "a", separator, "b", separator.
        FileSystemUtils.saveTextFile(file, "a\r\nb");

        Assert.assertEquals("a" + nl + "b" + nl, FileSystemUtils.loadTextFile(file));
    }

    @Test
    public void createDirectoryAndRecursiveRemoveHandleWholeTree() throws Exception
    {
        File top = new File(tmp.getRoot(), "top");
        // None of top, a or b exists yet, and createDirectory makes all three levels at once.
        File deep = FileSystemUtils.buildPath(top, "a", "b");
        FileSystemUtils.createDirectory(deep);
        Assert.assertTrue(deep.isDirectory());
        FileSystemUtils.saveTextFile(new File(deep, "f.txt"), "x");
        FileSystemUtils.saveTextFile(new File(top, "g.txt"), "y");

        // Removal returns true once the tree is gone, including files at two depths and the top
        // folder itself.
        Assert.assertTrue(FileSystemUtils.recursiveRemoveDirectory(top));
        Assert.assertFalse(top.exists());
    }

    @Test
    public void directoryThatCannotBeListedIsNeitherRemovedNorSearched() throws Exception
    {
        // File.list gives null for a directory it cannot read.
        File unlistable = new File(tmp.newFolder("unlistable"), "sub")
        {
            @Override
            public boolean isDirectory()
            {
                return true;
            }

            @Override
            public String[] list()
            {
                return null;
            }
        };

        // Without a listing, removal returns false instead of deleting, and the search adds
        // nothing to the list.
        Assert.assertFalse(FileSystemUtils.recursiveRemoveDirectory(unlistable));
        List<File> files = new ArrayList<File>();
        FileSystemUtils.recursiveFindFiles(unlistable, null, files);
        Assert.assertTrue(files.isEmpty());
    }
}
