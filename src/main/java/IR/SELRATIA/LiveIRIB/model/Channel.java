/*
 * Holds one channel's id, name, vfile, description and image as strings, set through the
 * constructor or the setters. Unlike ChannelItem it has no EPG list or order id.
 */
package IR.SELRATIA.LiveIRIB.model;

public class Channel {

    private String channelId;
    private String channelName;
    private String vfile;
    private String description;
    private String image;

    /**
     * Leaves every field null until the setters are called.
     */
    public Channel() {
        super();
    }

    /**
     * tvChannelid becomes the channel id that getId and setId use.
     */
    public Channel(String tvChannelid, String channelName, String vfile, String description, String image) {
        super();
        this.channelId = tvChannelid;
        this.channelName = channelName;
        this.vfile = vfile;
        this.description = description;
        this.image = image;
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

    public String getvfile() {
        return vfile;
    }

    public void setvfile(String vfile) {
        this.vfile = vfile;
    }

    public String getdescription() {
        return description;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
