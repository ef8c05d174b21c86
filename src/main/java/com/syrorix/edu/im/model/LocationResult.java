/*
 * Serializable holder for a picked location's name, address, picture path and coordinates.
 */
package com.syrorix.edu.im.model;

import java.io.Serializable;

public class LocationResult implements Serializable {
    public String locationName;
    public String locationAddress;
    public String pictureFilePath;
    public double latitude;
    public double longitude;
}
