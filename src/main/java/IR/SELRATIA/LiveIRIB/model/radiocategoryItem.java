/*
 * Holds a category's id, name, int order id and a list of radioChannelItem entries. It mirrors
 * categoryItem, but for radio channels.
 */
package IR.SELRATIA.LiveIRIB.model;

import java.util.ArrayList;

public class radiocategoryItem {

    private String categoryId;
    private int categoryOrderId;
    private String categoryName;
    /**
     * The list reference is stored as given, so the caller's list and this item share one list.
     */
    private ArrayList<radioChannelItem> Channels;

    public radiocategoryItem(String id, String categoryName, ArrayList<radioChannelItem> channels, int categoryOrderId) {
        super();
        this.categoryId = id;
        this.categoryName = categoryName;
        this.categoryOrderId = categoryOrderId;
        this.Channels = channels;
    }

    /**
     * Without a channels argument the list stays null until setChannels is called.
     */
    public radiocategoryItem(String id, String categoryName, int categoryOrderId) {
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

    public ArrayList<radioChannelItem> getChannels() {
        return Channels;
    }

    public void setChannels(ArrayList<radioChannelItem> Channels) {
        this.Channels = Channels;
    }


}
