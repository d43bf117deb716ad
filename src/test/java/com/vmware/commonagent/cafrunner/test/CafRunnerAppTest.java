/*
 * Drives the desktop runner end to end. It starts the app and waits for its titled window, then
 * picks the Single-PME area and types a machine name on the event thread. It clicks two buttons
 * with real mouse input through Robot and polls until a class list appears. Every Swing read or
 * write goes through onEdt, and every lookup goes through find, which walks the component tree by
 * type and text prefix.
 */
package com.vmware.commonagent.cafrunner.test;

import com.vmware.commonagent.test.ManagementAgentStandInProcess;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Assert;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * The desktop runner, in a real window (under Xvfb in CI): in the Single-PME area, Add Machine
 * "local" and Collect Schema run the command-line client against the management agent stand-in
 * and fill the class list from its answer.
 */
public class CafRunnerAppTest
{
    @ClassRule
    public static final ManagementAgentStandInProcess AGENT = new ManagementAgentStandInProcess();

    @Test
    public void collectSchemaFillsTheClassList() throws Exception
    {
        CafRunnerApp.main(new String[0]);
        Frame frame = null;
        // Polls up to 100 times at 100 ms each, about ten seconds, for a showing frame titled CAF
        // Runner, and stops once one is found.
        for (int wait = 0; frame == null && wait < 100; wait++)
        {
            Thread.sleep(100);
            for (Frame candidate : Frame.getFrames())
            {
                // A candidate that does not fit keeps the earlier match, so a later frame cannot
                // reset it to null.
                frame = (candidate.isShowing() && "CAF Runner".equals(candidate.getTitle())) ? candidate : frame;
            }
        }
        Assert.assertNotNull("no window", frame);
        final Container window = frame;
        Assert.assertEquals("Single-PME CAF Client", onEdt(() -> {
            // An empty prefix always matches, so this takes the first combo box in tree order
            // whatever its text; the text field is found the same way.
            JComboBox area = find(window, JComboBox.class, "");
            area.setSelectedItem("Single-PME CAF Client");
            find(window, JTextField.class, "").setText("local");
            return area.getSelectedItem();
        }));
        Robot robot = new Robot();
        click(robot, find(window, JButton.class, "Add Machine"));
        click(robot, find(window, JButton.class, "Collect Schema"));

        boolean filled = false;
        // Waits up to 60 polls of 500 ms each, about thirty seconds, for a list whose first entry
        // starts with the expected class row.
        for (int wait = 0; !filled && wait < 60; wait++)
        {
            Thread.sleep(500);
            filled = onEdt(() -> find(window, JList.class, "vCM | Process | 1.0.0.0") != null);
        }
        Assert.assertTrue("no class listed", filled);
        // find only needs the text to start with OK; this assertion then requires it to be exactly
        // OK.
        Assert.assertEquals("OK", onEdt(() -> find(window, JTextArea.class, "OK").getText()));
        // The manifest row names the answer that the client copied under its own output folder.
        String manifest = onEdt(() -> String.valueOf(find(window, JList.class, "CollectSchema_").getModel().getElementAt(0)));
        Assert.assertTrue(manifest, manifest.contains("/javaClient/"));
        frame.dispose();
    }

    private static <T> T onEdt(Callable<T> call) throws Exception
    {
        // invokeAndWait runs the task on the event thread and blocks until it is done. An
        // exception from the call comes out of task.get wrapped in ExecutionException.
        FutureTask<T> task = new FutureTask<T>(call);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    private static void click(Robot robot, Component component) throws Exception
    {
        Point point = onEdt(() -> component.getLocationOnScreen());
        // Aims at the component's centre: its on-screen corner plus half its size. For example, a
        // 100 by 30 button at (200, 300) is clicked at (250, 315).
        robot.mouseMove(point.x + component.getWidth() / 2, point.y + component.getHeight() / 2);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    }

    /**
     * The first component of the type whose text (or first list entry) starts with the prefix.
     */
    private static <T extends Component> T find(Container container, Class<T> type, String prefix)
    {
        for (Component component : container.getComponents())
        {
            String text = (component instanceof JButton) ? ((JButton) component).getText()
                    : (component instanceof JTextArea) ? ((JTextArea) component).getText()
                    : (component instanceof JList && ((JList) component).getModel().getSize() > 0)
                            ? String.valueOf(((JList) component).getModel().getElementAt(0)) : "";
            if (type.isInstance(component) && text.startsWith(prefix))
            {
                return type.cast(component);
            }
            // The search is depth-first, so a child is checked before its parent's later siblings.
            // The method returns null only when nothing below matches.
            T found = (component instanceof Container) ? find((Container) component, type, prefix) : null;
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }
}
