/*
 * Checks that AttachmentBuilder.create gathers file and FTP attachments into a set, refuses two
 * attachments that share a name, and keeps each attachment's concrete type and value. Each test
 * runs inside a try/catch: the expected exception is passed to UnitTestUtils.check, and any other
 * exception goes to UnitTestUtils.log.
 */
package com.vmware.commonagent.test;

import com.vmware.commonagent.common.core.AttachmentBuilder;
import com.vmware.commonagent.common.core.FileAttachment;
import com.vmware.commonagent.common.core.FtpAttachment;
import com.vmware.commonagent.common.unitTestUtils.UnitTestUtils;
import com.vmware.commonagent.contracts.IAttachment;
import com.vmware.commonagent.contracts.exceptions.BadParameterException;

import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public final class AttachmentCollectionTest
{
    private static final Log _log = LogFactory.getLog(AttachmentCollectionTest.class);
    
    /**
     * Shared by all tests, so attachments of one kind differ only by name, which is what the
     * duplicate test depends on.
     */
    private static final String path = "/tmp/file.txt";
    private static final String host = "myHost";
    private static final String urlPath = "myUrlPath";
    
    /**
     * Only logs; no fixture is built.
     */
    @BeforeClass
    public static void setUpBeforeClass()
    {
        _log.debug("Entering setUpBeforeClass");
    }
    
    @Test
    public void testMultipleAttachments()
    {
        try
        {
            final IAttachment fileAttachment1 = new FileAttachment("TestAttachment1", path);
            final IAttachment fileAttachment2 = new FileAttachment("TestAttachment2", path);
            final IAttachment fileAttachment3 = new FileAttachment("TestAttachment3", host, path);
            final IAttachment fileAttachment4 = new FileAttachment("TestAttachment4", host, path);
            final IAttachment ftpAttachment1 = new FtpAttachment("TestAttachment5", host, urlPath);
            final IAttachment ftpAttachment2 = new FtpAttachment("TestAttachment6", host, urlPath);
            
            // Six distinct names are used, so the builder should accept them; an exception here
            // fails the test, because UnitTestUtils.log rethrows it.
            AttachmentBuilder.create(fileAttachment1,
                                     fileAttachment2,
                                     fileAttachment3,
                                     fileAttachment4,
                                     ftpAttachment1,
                                     ftpAttachment2);
        }
        catch (Exception ex)
        {
            UnitTestUtils.log(ex);
        }
    }
    
    @Test
    public void testDuplicateAttachments()
    {
        try
        {
            final IAttachment fileAttachment = new FileAttachment("TestAttachment", path);
            // Both attachments share the name "TestAttachment", so the builder is expected to fail
            // with a "Duplicate attachment" message.
            final IAttachment ftpAttachment = new FtpAttachment("TestAttachment", host, urlPath);
                        
            AttachmentBuilder.create(fileAttachment, ftpAttachment);
            // Assert.fail throws AssertionError, an Error rather than an Exception, so the catch
            // below does not swallow it and the test fails if create returns.
            Assert.fail("duplicate attachment name accepted");
        }
        catch (Exception ex)
        {
            // The caught exception is handed to UnitTestUtils.check together with the expected
            // "Duplicate attachment" text.
            UnitTestUtils.check(ex, "Duplicate attachment");
        }
    }
    
    @Test
    public void testAttachmentInstanceof()
    {
        try
        {
            final FileAttachment fileAttachmentOrig = new FileAttachment("TestAttachment1", path);
            final FtpAttachment ftpAttachmentOrig = new FtpAttachment("TestAttachment2", host, urlPath);
            
            final Set<IAttachment> attachmentCollection = AttachmentBuilder.create(fileAttachmentOrig,
                                                                                   ftpAttachmentOrig);
            
            // The set has no fixed iteration order, so flags record which types were seen instead
            // of relying on positions.
            boolean isFileAttachmentFound = false;
            boolean isFtpAttachmentFound = false;
            for (final IAttachment attachment : attachmentCollection)
            {
                if (attachment instanceof FileAttachment)
                {
                    final FileAttachment fileAttachment = (FileAttachment)attachment;
                    // A failed assertion here is an AssertionError, so it passes through the catch
                    // (Exception) block and fails the test directly.
                    Assert.assertEquals(fileAttachmentOrig.getValue(), fileAttachment.getValue());
                    isFileAttachmentFound = true;
                }
                else if (attachment instanceof FtpAttachment)
                {
                    final FtpAttachment ftpAttachment = (FtpAttachment)attachment;
                    Assert.assertEquals(ftpAttachmentOrig.getValue(), ftpAttachment.getValue());
                    isFtpAttachmentFound = true;
                }
                else
                {
                    // Any other IAttachment type throws, and UnitTestUtils.log in the catch below
                    // rethrows it, so this fails the test.
                    throw new BadParameterException("Unsupported Attachment");
                }
            }
            
            // Both flags must be set, so a set that dropped either attachment fails here.
            Assert.assertTrue("LocalFileAttachment not found",
                              isFileAttachmentFound);
            Assert.assertTrue("FtpAttachment not found",
                              isFtpAttachmentFound);
        }
        catch (final Exception ex)
        {
            UnitTestUtils.log(ex);
        }
    }
}
