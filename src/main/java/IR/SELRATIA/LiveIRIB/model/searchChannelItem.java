/*
 * Holds a channel id, name and Type string, the element type of Var.searchResult. All three are
 * plain strings with no checks.
 */
package IR.SELRATIA.LiveIRIB.model;

public class searchChannelItem {

    private String channelId;
    private String channelName;
    private String Type;

    /**
     * Leaves all fields null until they are set.
     */
    public searchChannelItem() {
        super();
    }

    public searchChannelItem(String tvChannelid, String channelName, String Type) {
        super();
        this.channelId = tvChannelid;
        this.channelName = channelName;
        this.Type = Type;
    }


    public String getId() {
        return channelId;
    }

    public void setId(String id) {
        this.channelId = id;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String ChannelName) {
        this.channelName = ChannelName;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

}
