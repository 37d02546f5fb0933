/*
 * Tests the time command through the stub server's command path, checking day time, feedback and
 * console log. Main.start runs once, after standard output is redirected into CONSOLE, so the
 * console text of every test builds up there. JUnit makes a new instance per test, so each test
 * starts with a fresh level at tick 0 and an empty feedback list, which run hands to every command
 * source.
 */
package net.lanmedor.time_cmd_fix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import org.junit.BeforeClass;
import org.junit.Test;

public class TimeCommandFixTest {
    static final ByteArrayOutputStream CONSOLE = new ByteArrayOutputStream();
    final ServerLevel level = new ServerLevel();
    final List<String> feedback = new ArrayList<>();

    @BeforeClass
    public static void start() throws Exception {
        System.setOut(new PrintStream(CONSOLE, true));
        Main.start();
    }

    int run(ServerLevel in, String line) throws Exception {
        return Main.run(new CommandSourceStack(in, feedback::add), line);
    }

    @Test
    public void timeSetMovesForwardKeepingTheDay() throws Exception {
        level.m_8615_(26000);
        run(level, "time set night");
        // 26000 lies in the day starting at 24000, so night (13000) lands at 24000 + 13000 =
        // 37000.
        assertEquals(37000, level.m_46468_());
        run(level, "time set 1500");
        // 24000 + 1500 = 25500 is behind 37000, so the expected time is the next day's: 48000 +
        // 1500 = 49500.
        assertEquals(49500, level.m_46468_());
        assertEquals(List.of("Time set to 13000 ticks", "Time set to 1500 ticks"), feedback);
    }

    @Test
    public void timeAddAddsTicks() throws Exception {
        level.m_8615_(7000);
        run(level, "time add 500");
        assertEquals(7500, level.m_46468_());
        assertEquals(List.of("Added 500 ticks to the time"), feedback);
    }

    @Test
    public void typedTimeSetIsLogged() throws Exception {
        run(level, "time set day");
        assertTrue(CONSOLE.toString().contains("TimeAddMod detected time set command: time set day"));
    }

    @Test
    public void refusedLinesLeaveTheTime() throws Exception {
        run(level, "time set -5");
        run(level, "time set");
        assertEquals(0, level.m_46468_());
    }

    @Test
    public void failureStillAnswers() throws Exception {
        assertEquals(0, run(null, "time set day"));
        assertEquals(List.of("Time has been updated"), feedback);
    }
}
