package kd.bos.entity.plugin;

/**
 * Stand-in for the platform's import logger; the plug-ins only name its log type.
 */
public class ImportLogger {

    public static class ImportLog {
    }
}
