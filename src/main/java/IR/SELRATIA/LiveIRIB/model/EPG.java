/*
 * Pairs a programme name with its time. dateTime is kept as a raw string and is not parsed here,
 * so its format is whatever the caller passes.
 */
package IR.SELRATIA.LiveIRIB.model;

public class EPG {

    private String dateTime;
    private String name;

    public EPG(String dateTime, String name) {
        super();
        this.dateTime = dateTime;
        this.name = name;
    }


    public String getdateTime() {
        return dateTime;
    }

    public void setdateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getname() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }
}
