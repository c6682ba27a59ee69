/*
 * Holds one integer resource id, view_tree_lifecycle_owner, in a nested id class.
 */
package androidx.lifecycle.runtime;

final class R2 {
    private R2() {
    }

    public static final class id {
        private id() {
        }

        public static int view_tree_lifecycle_owner = 2131034269;
    }
}
