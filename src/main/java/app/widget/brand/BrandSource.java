/*
 * Returns a new empty brand list on each call, so callers share no state.
 */
package app.widget.brand;

import com.common.widget.recyclerview.model.entity.Brand;

import java.util.ArrayList;
import java.util.List;

public class BrandSource {
    public List<Brand> getBrands() {
        return new ArrayList<>();
    }
}
