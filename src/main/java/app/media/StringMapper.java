/*
 * Functional interface that combines two strings into one string.
 */
package app.media;

public interface StringMapper {

  String map(String first, String second);
}
