package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * One of the app's line icons (an image vector): its name, which the UI uses as the icon's content
 * description, and its SVG path data on a 24-unit grid. Each path has a style: 0 stroked, 1 filled,
 * 2 filled and stroked.
 */
public final class IconPainter {
    public final String name;
    public final List<String> paths;
    public final List<Integer> styles;

    public IconPainter(String name, List<String> paths, List<Integer> styles) {
        this.name = name;
        this.paths = Collections.unmodifiableList(paths);
        this.styles = Collections.unmodifiableList(styles);
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
