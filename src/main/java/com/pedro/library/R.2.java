/*
 * Holds attribute and id resource values for OpenGlView, together with the styleable index table
 * that pairs them.
 */
package com.pedro.library;

final class R2 {
    private R2() {
    }

    public static final class attr {
        private attr() {
        }

        public static int aspectRatioMode = 2130771969;
        public static int isFlipHorizontal = 2130771986;
        public static int isFlipVertical = 2130771987;
    }

    public static final class id {
        private id() {
        }

        public static int adjust = 2131034154;
        public static int fill = 2131034206;
        public static int none = 2131034228;
    }

    /**
     * OpenGlView lists the attribute ids in index order. OpenGlView_aspectRatioMode is left at the
     * default 0 and selects 2130771969, index 1 selects isFlipHorizontal's 2130771986, and index 2
     * selects isFlipVertical's 2130771987, matching the attr fields above.
     */
    public static final class styleable {
        private styleable() {
        }

        public static int OpenGlView_aspectRatioMode;
        public static int OpenGlView_isFlipHorizontal = 1;
        public static int OpenGlView_isFlipVertical = 2;
        public static int[] OpenGlView = new int[]{2130771969, 2130771986, 2130771987};
    }
}
