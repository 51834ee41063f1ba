package license;

import java.util.ArrayList;

/**
 * The scopes that hold without a stored one. There are none: the list is empty.
 */
public final class DefaultScopeList extends ArrayList<String> {

    public DefaultScopeList() {
        super();
    }
}
