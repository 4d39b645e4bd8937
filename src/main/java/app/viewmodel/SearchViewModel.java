/*
 * An empty ViewModel that adds no fields or methods of its own.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

public class SearchViewModel extends ViewModel {
}
