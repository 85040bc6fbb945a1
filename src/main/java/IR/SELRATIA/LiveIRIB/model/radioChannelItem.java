/*
 * Holds a radio channel's id, name, vfile, description, image and EPG list, with the same fields
 * and accessors as ChannelItem apart from the order id.
 */
package IR.SELRATIA.LiveIRIB.model;

import java.util.ArrayList;

public class radioChannelItem {

    private String channelId;
    private String channelName;
    private String vfile;
    private String description;
    private String image;
    private ArrayList<EPG> EPG;

    public radioChannelItem() {
        super();
    }

    /**
     * tvChannelid is stored as the channel id read by getId.
     */
    public radioChannelItem(String tvChannelid, String channelName, String vfile, String description, ArrayList<EPG> EPG, String image) {
        super();
        this.channelId = tvChannelid;
        this.channelName = channelName;
        this.vfile = vfile;
        this.description = description;
        this.EPG = EPG;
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

    public ArrayList<EPG> getEPG() {
        return EPG;
    }

    /**
     * Unlike ChannelItem.setEPG, this stores any list, null or empty included, so it can clear the
     * schedule.
     */
    public void setEPG(ArrayList<EPG> EPG) {
        this.EPG = EPG;
    }
}
