package app.presenter;

import java.lang.ref.WeakReference;

/**
 * Base presenter that keeps only a weak reference to its attached view.
 *
 * @param <T> The type of the view that is attached.
 */
public abstract class WeakPresenter<T> {

    public WeakReference<T> viewRef;

    /**
     * Each call replaces the previous reference, so only the most recently attached view receives
     * results.
     */
    public void attach(T view) {
        viewRef = new WeakReference<>(view);
    }

    public abstract void load();
}
