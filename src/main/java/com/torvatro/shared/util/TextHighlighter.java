/*
 * Builds HTML from text in which each occurrence of a query word is wrapped in a coloured bold
 * tag. The constructor lowercases the ignored words once. highlightText splits the query on
 * whitespace and drops empty and ignored words. It then scans the text left to right, each step
 * taking the earliest remaining match and escaping the text between matches with
 * TextUtils.htmlEncode.
 */
package com.torvatro.shared.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import haxe.root.Array;

/**
 * Marks the words of a search query in a text, as HTML: each match (case-insensitive) is wrapped
 * in a bold font tag of the given colour; the rest of the text is HTML-escaped. Query words in
 * ignoredWords (e.g. "the") are not marked.
 */
public class TextHighlighter {

    private final List<String> mIgnoredWords = new ArrayList<>();

    public TextHighlighter(Array<String> ignoredWords) {
        if (ignoredWords != null) {
            for (int i = 0; i < ignoredWords.length; i++) {
                String word = ignoredWords.__get(i);
                if (word != null) {
                    this.mIgnoredWords.add(word.toLowerCase(Locale.ROOT));
                }
            }
        }
    }

    public String highlightText(String text, String query, int color) {
        if (text == null) {
            return "";
        }
        List<String> words = new ArrayList<>();
        if (query != null) {
            // An all-blank query splits to [""], which the isEmpty check drops. With no words
            // left, the whole text is returned escaped and unmarked.
            for (String word : query.trim().split("\\s+")) {
                String lower = word.toLowerCase(Locale.ROOT);
                if (!lower.isEmpty() && !this.mIgnoredWords.contains(lower)) {
                    words.add(lower);
                }
            }
        }
        // Only the low 24 bits are kept, so alpha is dropped: 0xFFFF8800 becomes "#FF8800".
        String colour = String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF);
        StringBuilder html = new StringBuilder();
        int pos = 0;
        while (pos < text.length()) {
            int bestStart = -1;
            int bestLength = 0;
            for (String word : words) {
                int at = indexOfIgnoreCase(text, word, pos);
                // When two words match at the same index, the longer one wins. Example: query
                // "star starship" on "starship" bolds all of "starship", not "star" followed by a
                // plain "ship".
                if (at >= 0 && (bestStart < 0 || at < bestStart || (at == bestStart && word.length() > bestLength))) {
                    bestStart = at;
                    bestLength = word.length();
                }
            }
            if (bestStart < 0) {
                html.append(TextUtils.htmlEncode(text.substring(pos)));
                break;
            }
            html.append(TextUtils.htmlEncode(text.substring(pos, bestStart)));
            html.append("<font color=\"").append(colour).append("\"><b>")
                .append(TextUtils.htmlEncode(text.substring(bestStart, bestStart + bestLength)))
                .append("</b></font>");
            // Scanning resumes after the match, so matches never overlap. Every word is non-empty,
            // so the loop always advances.
            pos = bestStart + bestLength;
        }
        return html.toString();
    }

    private static int indexOfIgnoreCase(String text, String word, int from) {
        // Compares with regionMatches instead of lowercasing the text. The marked substring
        // therefore keeps its original case, and indexes stay aligned with the text.
        for (int i = from; i + word.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, word, 0, word.length())) {
                return i;
            }
        }
        return -1;
    }
}
