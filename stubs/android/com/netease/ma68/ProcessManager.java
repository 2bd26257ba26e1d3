package com.netease.ma68;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Small working replacement for the process library the app links against: lists the running
 * processes that this process can see in /proc, each by its command name.
 */
public class ProcessManager {

    public static class Process {
        public final String name;

        Process(String name) {
            this.name = name;
        }
    }

    public static List<Process> getRunningApps() {
        List<Process> processes = new ArrayList<>();
        File[] dirs = new File("/proc").listFiles();
        if (dirs == null) {
            return processes;
        }
        for (File dir : dirs) {
            if (!dir.getName().matches("\\d+")) {
                continue;
            }
            try {
                // cmdline holds the arguments separated by NUL; the first is the process name.
                String cmdline = new String(Files.readAllBytes(new File(dir, "cmdline").toPath()), StandardCharsets.UTF_8);
                int end = cmdline.indexOf('\0');
                String name = end < 0 ? cmdline : cmdline.substring(0, end);
                if (!name.isEmpty()) {
                    processes.add(new Process(name));
                }
            } catch (IOException e) {
                // the process ended while the list was read
            }
        }
        return processes;
    }
}
