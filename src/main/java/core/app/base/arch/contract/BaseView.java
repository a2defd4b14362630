package core.app.base.arch.contract;

/**
 * The view side of a presenter.
 */
public interface BaseView {
}
