/*
 * Holds fixed guidance texts as HTML fragments, with one static method for each place to inspect
 * and one for a usage note. Nothing is stored or computed. Each method returns a single string
 * built only from literals joined with +, which Java folds into one constant at compile time, so
 * repeated calls return the same interned text at no cost. The markup uses paragraph, bold,
 * ordered-list, list-item and line-break tags, so the text must be shown through an HTML-aware
 * renderer rather than as plain text.
 */
package com.quavivik.detectorhiddendevices.utils;

/**
 * Has no fields and no instance state, and every method is static, so callers never need to create
 * an object of this class.
 */
public class Contents {
    /**
     * Lists six bathroom spots, each list item carrying its own written label from "1-" to "6-"
     * inside an ordered list, and ends with an advice paragraph. The leading empty bold pair
     * renders no visible text.
     */
    public static String Bathroom(){
        return "<b></b><p>Hidden devices can also be found in various places in a bathroom, including:</p>" +
                "<ol><li><b></b><b>1- Electrical outlets:</b><b> </b>Hidden cameras and recording devices can be concealed in electrical outlets or nearby wall switches.</li>" +
                "<li><b>2- Mirrors:</b> Two-way mirrors or mirrors with hidden cameras can be found in some hotel bathrooms, so be sure to check carefully.</li>" +
                "<li><b>3- Showerheads:</b> Small cameras can be hidden in showerheads or other inconspicuous places in the shower.</li>" +
                "<li><b>4- Ceiling fixtures: </b>Cameras and microphones can be hidden in ceiling fixtures, such as lights or fans.</li>" +
                "<li><b>5- Toilet tanks: </b>Small cameras and recording devices can be concealed in toilet tanks.</li>" +
                "<li><b>6- Trash cans: </b>Hidden cameras or recording devices can be placed in bathroom trash cans.</li></ol>" +
                "<p>It is important to thoroughly inspect your bathroom for any potential hidden devices, especially in hotel rooms or rental properties where you may not be familiar with the layout. Use your best judgement and if you suspect that a hidden device may be present, notify hotel management or law enforcement immediately.</p>";
    }
    /**
     * Lists five outdoor spots, from exterior walls to drones. Unlike the indoor texts, its
     * closing paragraph points to the appropriate authorities rather than to hotel or store
     * management.
     */
    public static String Outside(){
        return "<b></b><p>Hidden devices can be found outside of buildings as well, including in the following areas:</p>" +
                "<ol><li><b>1- Exterior walls: </b>Hidden cameras can be installed in small holes or cracks in exterior walls.</li>" +
                "<li><b>2- Landscaping: </b>Cameras and microphones can be hidden in landscaping features such as bushes, trees, or flower pots.</li>" +
                "<li><b>3- Vehicles: </b>Hidden cameras and recording devices can be concealed in vehicles parked nearby.</li>" +
                "<li><b>4- Streetlights and utility poles: </b>Cameras and recording devices can be installed in streetlights or utility poles.</li>" +
                "<li><b>5- Drones: </b>Unauthorized drones may be used to capture video or audio recordings of outdoor spaces.</li></ol>" +
                "<p>It is important to be aware of your surroundings and to inspect the area for any potential hidden devices. Use your best judgement and if you suspect that a hidden device may be present, notify the appropriate authorities immediately.</p>";
    }
    /**
     * Splits its literals at each tag boundary, with one list item per line, so adding or
     * reordering an item means editing a single line. The "1-" to "6-" labels are plain text and
     * have to be renumbered by hand after such a change.
     */
    public static String Bedroom(){
        return "<b></b>" +
                "<p>Hidden devices can be found in <b>various places in a bedroom</b>, including:</p>" +
                "<ol>" +
                "<li><b>1- Smoke detectors:</b> Hidden cameras and microphones can be concealed in smoke detectors, especially in hotel rooms or rental properties.</li>" +
                "<li><b>2- Mirrors:</b> Two-way mirrors or mirrors with hidden cameras can be found in some hotel rooms, so be sure to check carefully.</li>" +
                "<li><b>3- Electrical outlets:</b> Hidden cameras and recording devices can be concealed in electrical outlets or nearby wall switches.</li>" +
                "<li><b>4- Furniture:</b> Cameras and microphones can be hidden in furniture such as bedside tables, dressers, and lamps.</li>" +
                "<li><b>5- Air conditioning vents:</b> Small cameras can be hidden in air conditioning vents or other inconspicuous places.</li>" +
                "<li><b>6- Ceiling fixtures:</b> Cameras and microphones can be hidden in ceiling fixtures, such as lights or fans.</li>" +
                "</ol>" +
                "<p>It is important to thoroughly inspect your bedroom for any potential hidden devices, especially in hotel rooms or rental properties where you may not be familiar with the layout. Use your best judgement and if you suspect that a hidden device may be present, notify hotel management or law enforcement immediately.</p>";
    }
    /**
     * Lists five changing-room spots in the same line-per-item layout as Bedroom. Its closing
     * paragraph names store management instead of hotel management. Inserting an item means
     * renumbering the typed labels of all the items after it.
     */
    public static String ChangingRoom(){
        return "<b></b>" +
                "<p>Changing rooms, such as those found in clothing stores or gyms, can also be a place where hidden devices are located. Be sure to check the following areas:</p>" +
                "<ol>" +
                "<li><b>1- Clothing racks: </b>Hidden cameras or recording devices can be concealed in clothing racks or hangers.</li>" +
                "<li><b>2- Mirrors: </b>Two-way mirrors or mirrors with hidden cameras can be found in some changing rooms, so be sure to check carefully.</li>" +
                "<li><b>3- Walls and ceilings: </b>Hidden cameras can be installed in small holes or cracks in walls and ceilings.</li>" +
                "<li><b>4- Electrical outlets: </b>Hidden cameras and recording devices can be concealed in electrical outlets or nearby wall switches.</li>" +
                "<li><b>5- Air vents: </b>Small cameras can be hidden in air vents or other inconspicuous places.</li>" +
                "</ol>" +
                "<p>It is important to thoroughly inspect the changing room for any potential hidden devices. Use your best judgement and if you suspect that a hidden device may be present, notify store management or law enforcement immediately.</p>";
    }
    /**
     * Is the only text with no list and no leading empty bold pair: it has three paragraphs, and
     * the last one ends in a line break. The blank lines between the literals sit outside the
     * strings and add nothing to the returned value.
     */
    public static String Note(){
        return  "<p><b>Please note</b> that this app is designed to detect hidden devices using the sensor present in some devices. However, not all devices may have the necessary sensor, so the app may not work on all devices. We recommend that you check your device specifications before using this app.</p>" +

                "<p>It is important to note that while this app can help detect hidden devices, it is not foolproof and should not be relied upon as the sole means of detecting hidden devices. It is always recommended to use multiple methods for detection to ensure accuracy and thoroughness.</p>" +

                "<p>If you have any questions or concerns, please don't hesitate to contact us by pressing the button below.<br></p>";

    }
}
