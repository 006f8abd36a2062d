/*
 * A bus name and its arrival times, kept both as the original comma-separated text and as a split
 * array.
 */
package me.bravorix.model;

public class Bus {
    String busName;
    String[] arriveTimes;
    String arriveTimesString;

    public Bus(String name, String arriveTimes) {
        setBusName(name);
        setArriveTimes(arriveTimes);
        arriveTimesString = arriveTimes;
    }

    public void setBusName(String name) {
        this.busName = name;
    }

    public void setArriveTimes(String arriveTimes) {
        // Splits on commas without trimming, so "08:10, 08:40" gives "08:10" and " 08:40". A null
        // argument throws NullPointerException. arriveTimesString keeps the constructor's text, so
        // a later call updates only the array.
        this.arriveTimes = arriveTimes.split(",");
    }

    public String getBusName() {
        return busName;
    }

    public String[] getArriveTimes() {
        return arriveTimes;
    }

    public String getArriveTimesString() {
        return arriveTimesString;
    }
}
