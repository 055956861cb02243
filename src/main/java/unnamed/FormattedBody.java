package unnamed;

public final class FormattedBody implements rw0 {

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
