/*
 * Holds a category's id, name, int order id and its ChannelItem list. It is the element type of
 * Var's TVCategories and RadioCategories lists.
 */
package IR.SELRATIA.LiveIRIB.model;

import java.util.ArrayList;

public class categoryItem {

    private String categoryId;
    private String categoryName;
    private int categoryOrderId;
    /**
     * The constructor and setChannels store the list reference they are given, so caller and item
     * share one list.
     */
    private ArrayList<ChannelItem> Channels;

    public categoryItem(String id, String categoryName, ArrayList<ChannelItem> channels, int categoryOrderId) {
        super();
        this.categoryId = id;
        this.categoryName = categoryName;
        this.categoryOrderId = categoryOrderId;
        this.Channels = channels;
    }

    /**
     * This form leaves the channel list null, so getChannels returns null until setChannels is
     * called.
     */
    public categoryItem(String id, String categoryName, int categoryOrderId) {
        super();
        this.categoryId = id;
        this.categoryName = categoryName;
        this.categoryOrderId = categoryOrderId;
    }

    public String getId() {
        return categoryId;
    }

    public void setId(String id) {
        this.categoryId = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryOrderId() {
        return categoryOrderId;
    }

    public void setCategoryOrderId(int categoryOrderId) {
        this.categoryOrderId = categoryOrderId;
    }

    public ArrayList<ChannelItem> getChannels() {
        return Channels;
    }

    public void setChannels(ArrayList<ChannelItem> Channels) {
        this.Channels = Channels;
    }


}
