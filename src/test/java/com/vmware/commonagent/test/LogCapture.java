/*
 * Adds a collecting Handler to the java.util.logging Logger named after the given class while a
 * Runnable runs, then returns the records that handler received.
 */
package com.vmware.commonagent.test;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Collects what a class logs (commons-logging over java.util.logging) while a call runs.
 */
public final class LogCapture
{
    /**
     * Only the static method is meant to be used.
     */
    private LogCapture()
    {
    }

    /**
     * Only records that the logger's level lets through reach the handler, along with records
     * passed up from child loggers. The handler is removed in finally, so if the call throws, no
     * handler is left attached and the exception propagates with no list returned.
     */
    public static List<LogRecord> capture(Class<?> category, Runnable call)
    {
        final List<LogRecord> records = new ArrayList<LogRecord>();
        Handler handler = new Handler()
        {
            @Override
            public void publish(LogRecord record)
            {
                records.add(record);
            }

            @Override
            public void flush()
            {
            }

            @Override
            public void close()
            {
            }
        };
        Logger logger = Logger.getLogger(category.getName());
        logger.addHandler(handler);
        try
        {
            call.run();
        }
        finally
        {
            logger.removeHandler(handler);
        }
        return records;
    }
}
