package app.model;

import g.b.b_2;
import g.b.d_2;
import g.b.l;

import retrofit2.Call;

/**
 * Item data for one category, returned as an untyped Object for the caller to inspect.
 */
public interface ItemDataService {
    @d_2
    @l("item_data.php")
    Call<Object> getItemData(@b_2("cat_id") String catId);
}
