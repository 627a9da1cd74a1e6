/*
 * Holds a mutable name and int count. The constructor sets both, setters can replace either, and
 * nothing is validated.
 */
package us.zoom.zphone.eventbus;

public class EventData {
    private String name;
    private int count;

    public EventData(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setName(String name) {
         this.name = name;
    }

    public void setCount(int count) {
         this.count = count;
    }

}
