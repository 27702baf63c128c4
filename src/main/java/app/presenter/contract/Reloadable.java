package app.presenter.contract;

/**
 * Single-method contract whose implementer is asked to load its content again.
 */
public interface Reloadable {
    void reload();
}
