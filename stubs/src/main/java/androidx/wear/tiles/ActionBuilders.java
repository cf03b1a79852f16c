// Stand-in for the androidx.wear.tiles 1.0 library (not served by any registry): the click
// actions the project's tiles call, written from those callers.
package androidx.wear.tiles;

public final class ActionBuilders {
    private ActionBuilders() {
    }

    /** What the host does when a clickable element is tapped. */
    public interface Action {
    }

    /** Asks the host for a new tile; the request carries the id of the element that was tapped. */
    public static final class LoadAction implements Action {
        LoadAction() {
        }

        public static final class Builder {
            /**
             * No setRequestState here, unlike the library's LoadAction.Builder.
             */
            public LoadAction build() {
                return new LoadAction();
            }
        }
    }
}
