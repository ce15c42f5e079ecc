/*
 * Holds the built-in tips as an ordered list of four entries, built anew by each constructor call.
 * The list order is the row order in ContentAdapter and the meaning of the "index" extra.
 * ScreensTest shows the reader uses that index to find the description, which the adapter never
 * passes.
 */
package app.video.status.reader;

import java.util.ArrayList;
import java.util.List;

/**
 * The tips on using the app: the list shows each entry's title and the reader its description.
 */
public class ContentData {

    /**
     * Immutable once built; the list shows title, and the reader shows title, title2 and
     * description.
     */
    public static class Content {
        public final String title, title2, description;

        public Content(String title, String title2, String description) {
            this.title = title;
            this.title2 = title2;
            this.description = description;
        }
    }

    /**
     * Public and mutable, so each ContentData instance has its own copy.
     */
    public List<Content> contents = new ArrayList<>();

    public ContentData() {
        // Order matters: these four entries are indices 0 to 3, and tests read entries 0 and 1 by
        // position.
        contents.add(new Content("Watch videos", "Pick a list",
                "Open Watch Videos on the home screen. Tap a category tile or a language to change the list, then tap a video to play it."));
        contents.add(new Content("Earn points", "Watch for 15 seconds",
                "Each video you keep playing until its 15-second countdown ends adds 10 points. Your points show at the top of the player and of the home screen."));
        contents.add(new Content("Download", "Keep a video",
                "Tap Download under the player. The video is saved in Downloads/VideoStatus and listed behind the download icon of the Watch Videos screen."));
        contents.add(new Content("Share", "Send a video",
                "Once a video is downloaded, the share buttons send it with WhatsApp, Facebook, Instagram or any other app."));
    }
}
