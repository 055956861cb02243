/*
 * Pairs a NoteDataBean with the code and message fields inherited from IllegalArgumentBean and
 * prints all three in toString.
 */
package com.base.library.bean;

public class AddNoteRetBean extends IllegalArgumentBean {
    public NoteDataBean data;

    @Override
    public String toString() {
        return "AddNoteRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
