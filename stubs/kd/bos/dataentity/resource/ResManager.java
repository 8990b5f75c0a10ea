package kd.bos.dataentity.resource;

/**
 * Stand-in for the platform's resource manager: there are no translations, so the text is kept.
 */
public class ResManager {

    public static String loadKDString(String text, String key, String project, Object... args) {
        return text;
    }
}
