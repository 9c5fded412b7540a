/*
 * Runs the stub server on piped console commands and captures what it prints; play returns that
 * output and each test checks it.
 */
package me.realized.pmpatch;

import java.io.*;
import org.bukkit.Server;

public class CoreTest {

    private static String play(String commands, String... args) throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(commands.getBytes()));
        System.setOut(new PrintStream(sent));
        Server.main(args);
        return sent.toString();
    }

    public void testWithoutPlotMe() throws Exception {
        // PlotMe is not among the listed plugins here, so even a far plot command is expected to
        // print nothing.
        assert play("/plot tp 1501;0\n", "target/plugins").isEmpty();
    }

    public void testFarPlotIsCancelled() throws Exception {
        String sent = play("/PLOTME:P TP 1501;0\n/plot tp -1500;1500\n/plot tp 1;3000;2\n/p home 3000;1\n", "target/plugins", "PlotMe");
        assert sent.equals("\u00a7cThat plot is too far away! :(\n");
    }
}
