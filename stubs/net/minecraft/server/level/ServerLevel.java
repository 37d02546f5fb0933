// Stand-in for Minecraft's ServerLevel: only its day time, in ticks.
package net.minecraft.server.level;

public class ServerLevel {
    private long dayTime;

    public long m_46468_() {
        return dayTime;
    }

    public void m_8615_(long time) {
        dayTime = time;
    }
}
