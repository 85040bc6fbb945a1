/*
 * Holds a channel's id, order id, name, vfile, description, image and a list of EPG entries. The
 * constructor sets every field but the order id, which stays 0 until setchannelOrderId is called.
 * The EPG list is kept by reference, so later changes to that list show through getEPG.
 */
package IR.SELRATIA.LiveIRIB.model;

import java.util.ArrayList;

public class ChannelItem {

    private String channelId;
    private int channelOrderId;
    private String channelName;
    private String vfile;
    private String description;
    private String image;
    private ArrayList<EPG> EPG;

    public ChannelItem() {
        super();
    }

    /**
     * Unlike setEPG, this assigns EPG even when it is null or empty.
     */
    public ChannelItem(String tvChannelid, String channelName, String vfile, String description, ArrayList<EPG> EPG, String image) {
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

    public int getchannelOrderId() {
        return channelOrderId;
    }

    public void setchannelOrderId(int orderid) {
        this.channelOrderId = orderid;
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

    public void setEPG(ArrayList<EPG> EPG) {
        // A null or empty list is ignored and the earlier list stays, so this setter can't clear
        // the schedule. If the constructor got null, a later empty list leaves getEPG returning
        // null.
        if (EPG != null && !EPG.isEmpty()) {
            this.EPG = EPG;
        }
    }
}
