/*
 * Stores a colour filter's two corners as Corner pairs built once in the constructor, which the
 * getters return as they are. The constructor never compares the values, so a min above max is
 * kept as given.
 */
package app.config;

/**
 * A colour filter given by its min and max corners.
 */
public abstract class ColorFilter {
    private final Corner min;
    private final Corner max;

    protected ColorFilter(int minX, int minY, int maxX, int maxY) {
        this.min = new Corner(minX, minY);
        this.max = new Corner(maxX, maxY);
    }

    public Corner getMin() {
        return min;
    }

    public Corner getMax() {
        return max;
    }

    public static final class Corner {
        private final int x;
        private final int y;

        /**
         * Package-private, so only code in app.config can make a Corner; subclasses elsewhere get
         * corners through the protected constructor.
         */
        Corner(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
