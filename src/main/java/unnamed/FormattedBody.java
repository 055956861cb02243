/*
 * Pairs a text string with an AppInfo format and exposes the format through FormatWrapper.
 */
package unnamed;

public final class FormattedBody implements FormatWrapper {

    public final String text;
    public final AppInfo format;

    public FormattedBody(String text, AppInfo format) {
        this.text = text;
        this.format = format;
    }

    @Override
    public AppInfo getFormat() {
        return format;
    }
}
