package android.databinding;

/**
 * What the data binding compiler generates to hold instance binding adapters; the app's layouts
 * use none, so it has no members.
 */
public interface DataBindingComponent {
}
