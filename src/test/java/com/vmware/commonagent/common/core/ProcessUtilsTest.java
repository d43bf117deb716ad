/*
 * Runs real child processes through ProcessUtils.runSync, which takes a command file, an argument
 * string and two files that receive stdout and stderr. The tests check three things: the output
 * files replace any stale contents, a launch that fails leaves neither file behind, and a child
 * that writes a lot of stderr before any stdout still finishes. The same child also checks that
 * its arguments arrive split on whitespace even though its path contains a space.
 */
package com.vmware.commonagent.common.core;

import com.vmware.commonagent.contracts.exceptions.CafException;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public final class ProcessUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void runSyncWritesStdoutAndStderrReplacingStaleFiles() throws Exception {
        // runSync splits the command line on whitespace, so the shell commands go in a script.
        File script = tmp.newFile("script.sh");
        Files.writeString(script.toPath(), "echo out\necho err 1>&2\n");
        File stdout = tmp.newFile("stdout.txt");
        // The stdout file starts with stale text and the stderr file does not exist yet, so both
        // starting states are covered.
        File stderr = new File(tmp.getRoot(), "stderr.txt");
        Files.writeString(stdout.toPath(), "stale line\n");

        ProcessUtils.runSync(new File("/bin/sh"), script.getAbsolutePath(), stdout, stderr);

        // Only "out" is left, so the stale line was overwritten, not appended to.
        Assert.assertEquals(List.of("out"), Files.readAllLines(stdout.toPath()));
        Assert.assertEquals(List.of("err"), Files.readAllLines(stderr.toPath()));
    }

    @Test
    public void failedLaunchLeavesNoStaleOutput() throws Exception {
        File stdout = tmp.newFile("stdout.txt");
        File stderr = tmp.newFile("stderr.txt");
        Files.writeString(stdout.toPath(), "stale\n");
        Files.writeString(stderr.toPath(), "stale\n");

        File missing = new File(tmp.getRoot(), "no-such-command");
        // The command file does not exist, so runSync throws, and both files that held stale text
        // are gone afterwards.
        Assert.assertThrows(CafException.class, () -> ProcessUtils.runSync(missing, null, stdout, stderr));
        Assert.assertFalse(stdout.exists());
        Assert.assertFalse(stderr.exists());
    }

    /**
     * The timeout turns a deadlock, a child stuck on a full stderr pipe while only stdout is read,
     * into a test failure instead of a hang.
     */
    @Test(timeout = 10000)
    public void runSyncRunsCommandInFolderWithSpaceThatFillsStderrFirst() throws Exception {
        // The folder name has a space, so the command path must be passed as one piece and not
        // split.
        File script = new File(tmp.newFolder("a folder"), "script.sh");
        // More than a pipe holds goes to stderr before anything goes to stdout.
        Files.writeString(script.toPath(), "#!/bin/sh\nseq 1 50000 1>&2\necho \"$2 $1\"\n");
        Assert.assertTrue(script.setExecutable(true));
        File stdout = new File(tmp.getRoot(), "stdout.txt");
        File stderr = new File(tmp.getRoot(), "stderr.txt");

        // The leading, trailing and doubled spaces in " one  two " still give exactly two
        // arguments, which the script prints in reverse as "two one".
        ProcessUtils.runSync(script, " one  two ", stdout, stderr);

        Assert.assertEquals(List.of("two one"), Files.readAllLines(stdout.toPath()));
        List<String> errLines = Files.readAllLines(stderr.toPath());
        // All 50000 stderr lines arrive, ending with "50000", so nothing was lost while stdout was
        // still pending.
        Assert.assertEquals(50000, errLines.size());
        Assert.assertEquals("50000", errLines.get(49999));
    }
}
