/*
 * Holds a category's id, name and order id, all as strings, with a getter and setter for each.
 * Unlike categoryItem, the order id here is a String and there is no channel list.
 */
package IR.SELRATIA.LiveIRIB.model;

public class Category {

    private String categoryId;
    private String categoryName;
    private String categoryOrderId;

    /**
     * The id argument is stored as categoryId and read back through getId.
     */
    public Category(String id, String categoryName, String categoryOrderId) {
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

    public String getCategoryOrderId() {
        return categoryOrderId;
    }

    public void setCategoryOrderId(String categoryOrderId) {
        this.categoryOrderId = categoryOrderId;
    }

}
