package unnamed;

public final class ComposeContent extends kn0 implements td0 {
    public final c52 margin;
    public final ly0 peekContent;
    public final pd0 panelOptions;
    public final pd0 onPanelClick;
    public final pd0 inputHint;
    public final hu content;
    public final int changedFlags;

    public ComposeContent(c52 paddingValues, ly0 modifier, pd0 panelOptions2, pd0 onPanelClick2, pd0 inputHint2, hu content2, int changed) {
        super(2);
        this.margin = paddingValues;
        this.peekContent = modifier;
        this.panelOptions = panelOptions2;
        this.onPanelClick = onPanelClick2;
        this.inputHint = inputHint2;
        this.content = content2;
        this.changedFlags = changed;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        me0 it = (me0) obj;
        ((Number) obj2).intValue();
        // Bit 1 is set on the stored flags before nm.Z. Every field, plus the composer, is then
        // passed to RangeChecks.c.
        int flags = nm.Z(this.changedFlags | 1);
        RangeChecks.c(this.margin, this.peekContent, this.panelOptions, this.onPanelClick, this.inputHint, this.content, it, flags);
        return a72.a;
    }
}
