/*
 * Plain int constants for code levels, compared with onPostJsonMessage's codeLevel argument.
 */
package us.zoom.docs.conf.cplusenum;

public interface CPlusCodeLevels {
    int VALUE_0 = 0;
    int VALUE_1 = 1;
    int VALUE_2 = 2;
    int VALUE_3 = 3;
    int VALUE_4 = 4;
}
