// Stand-in for a small item store of the library's default holder: a list, sized up front when
// built with a capacity.
package storage;

import java.util.ArrayList;
import java.util.List;

public final class ItemStore {
    public final List<Object> items;

    public ItemStore(int capacity) {
        this.items = new ArrayList<>(capacity);
    }

    public ItemStore() {
        this.items = new ArrayList<>();
    }
}
