/*
 * Abstract base for a list entry that carries a title, subtitle, selection flag, cover image URL
 * and cached flag. The constructor sets all five, and the final getters only read them back.
 * Subclasses may still change the protected fields. The public uri field is not set by the
 * constructor, so it stays null until something assigns it.
 */
package app.music;

public abstract class AudioItem {

    protected String title;
    protected String subtitle;
    protected boolean selected;
    protected String coverUrl;
    protected boolean cached;
    public String uri;

    public AudioItem(String title, String subtitle, boolean selected, String coverUrl, boolean cached) {
        this.title    = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.coverUrl = coverUrl;
        this.cached   = cached;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final boolean isCached() {
        return cached;
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public String getDisplayName() {
        return null;
    }

}
