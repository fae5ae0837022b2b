package ads.mediation;

import android.text.TextUtils;

import util.StringUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Tokenizer {
    public static final String KEYWORD_ONE;
    public static final Pattern doubleQuotedPattern;
    public static final List keywords;
    public static final String KEYWORD_TWO;
    public static final Pattern punctuationPattern;
    public static final Pattern singleQuotedPattern;
    public static final Pattern identifierPattern;
    public static final Pattern numberPattern;
    public static final Pattern symbolPattern;
    public static final Pattern wordPattern;
    public static final Pattern operatorPattern;

    public static ArrayList tokenize(String tag, String label, String input) {
        String match;
        ArrayList tokens = new ArrayList();
        int i = 0;
        while (i < input.length()) {
            char nextChar;
            if (i + 1 < input.length()) {
                nextChar = input.charAt(i + 1);
            } else {
                nextChar = '\u0000';
            }
            switch (input.charAt(i)) {
                case '\n':
                    i++;
                    break;
                case '!':
                case '<':
                case '=':
                case '>':
                    if (nextChar != '=') {
                        tokens.add(new Token(TokenType.OPERATOR, String.valueOf(input.charAt(i))));
                        i++;
                        break;
                    } else {
                        tokens.add(new Token(TokenType.OPERATOR,
                                AdUtils.appendAndBuild(new StringBuilder().append(input.charAt(i)), "", "")));
                        i += 2;
                        break;
                    }
                case '\"':
                    match = findMatch(doubleQuotedPattern, input, i);
                    if (match != null) {
                        match = StringUtils.stripEnds(1, 1, match);
                        tokens.add(new Token(TokenType.STRING, match));
                        i += match.length() + 2;
                        break;
                    } else {
                        ErrorReporter.report(StringUtils.concat("", "", tag),
                                AdUtils.formatMessage("", "", label,
                                        new StringBuilder().append(StringFog.decrypt("", "")).append(i)),
                                null, null);
                        i++;
                        break;
                    }
                case '%':
                case '(':
                case ')':
                case '*':
                case ',':
                case '.':
                case ':':
                case ';':
                case '?':
                case '[':
                case ']':
                case '{':
                case '}':
                    tokens.add(new Token(TokenType.OPERATOR, String.valueOf(input.charAt(i))));
                    i++;
                    break;
                case '+':
                    if (nextChar == '+') {
                        tokens.add(new Token(TokenType.OPERATOR, StringFog.decrypt("", "")));
                        i += 2;
                        break;
                    } else {
                        tokens.add(new Token(TokenType.OPERATOR, String.valueOf(input.charAt(i))));
                        i++;
                        break;
                    }
                case '-':
                    if (nextChar == '-') {
                        tokens.add(new Token(TokenType.OPERATOR, StringFog.decrypt("", "")));
                        i += 2;
                        break;
                    } else {
                        tokens.add(new Token(TokenType.OPERATOR, String.valueOf(input.charAt(i))));
                        i++;
                        break;
                    }
                case '/':
                    tokens.add(new Token(TokenType.OPERATOR, String.valueOf(input.charAt(i))));
                    i++;
                    break;
                case '\'':
                    match = findMatch(singleQuotedPattern, input, i);
                    if (match != null) {
                        match = StringUtils.stripEnds(1, 1, match);
                        if (match.length() == 1) {
                            // A single character is stored as its numeric code
                            tokens.add(new Token(TokenType.INTEGER, String.valueOf((int) match.charAt(0))));
                        } else {
                            tokens.add(new Token(TokenType.STRING, match));
                        }
                        i += match.length() + 2;
                        break;
                    } else {
                        ErrorReporter.report(StringUtils.concat("", "", tag),
                                AdUtils.formatMessage("", "", label,
                                        new StringBuilder().append(StringFog.decrypt("", "")).append(i)),
                                null, null);
                        i++;
                        break;
                    }
                default:
                    if (Character.isWhitespace(input.charAt(i))) {
                        i++;
                        break;
                    } else {
                        TokenType tokenType = TokenType.IDENTIFIER;
                        match = findMatch(identifierPattern, input, i);
                        if (TextUtils.isEmpty(match)) {
                            tokenType = TokenType.WORD;
                            match = findMatch(wordPattern, input, i);
                            if (!TextUtils.isEmpty(match)) {
                                if (match.equals(KEYWORD_ONE) || match.equals(KEYWORD_TWO)) {
                                    tokenType = TokenType.CONSTANT;
                                } else if (keywords.contains(match)) {
                                    tokenType = TokenType.KEYWORD;
                                }
                            }
                        }
                        if (TextUtils.isEmpty(match)) {
                            tokenType = TokenType.NUMBER;
                            match = findMatch(numberPattern, input, i);
                        }
                        if (TextUtils.isEmpty(match)) {
                            tokenType = TokenType.INTEGER;
                            match = findMatch(operatorPattern, input, i);
                        }
                        if (TextUtils.isEmpty(match)) {
                            tokenType = TokenType.OPERATOR;
                            match = findMatch(punctuationPattern, input, i);
                        }
                        if (TextUtils.isEmpty(match)) {
                            tokenType = TokenType.OPERATOR;
                            match = findMatch(symbolPattern, input, i);
                        }
                        if (!TextUtils.isEmpty(match)) {
                            tokens.add(new Token(tokenType, match));
                            i += match.length();
                        } else {
                            ErrorReporter.report(StringUtils.concat("", "", tag),
                                    AdUtils.formatMessage("", "", label,
                                            new StringBuilder().append(StringFog.decrypt("", ""))
                                                    .append(input.charAt(i))
                                                    .append(StringFog.decrypt("", "")).append(i)),
                                    null, null);
                            i++;
                        }
                    }
            }
        }
        return tokens;
    }

    // Returns the first match found at or after the given index, or null
    public static String findMatch(Pattern pattern, String str, int i) {
        Matcher matcher = pattern.matcher(str);
        matcher.region(i, str.length());
        if (matcher.find()) {
            return str.substring(matcher.start(), matcher.end());
        }
        return null;
    }

    static {
        StringFog.decrypt("", "");
        KEYWORD_ONE = StringFog.decrypt("", "");
        KEYWORD_TWO = StringFog.decrypt("", "");
        wordPattern = Pattern.compile(StringFog.decrypt("", ""));
        doubleQuotedPattern = Pattern.compile(StringFog.decrypt("", ""));
        singleQuotedPattern = Pattern.compile(StringFog.decrypt("", ""));
        numberPattern = Pattern.compile(StringFog.decrypt("", ""));
        operatorPattern = Pattern.compile(StringFog.decrypt("", ""));
        identifierPattern = Pattern.compile(StringFog.decrypt("", ""));
        symbolPattern = Pattern.compile(StringFog.decrypt("", ""));
        punctuationPattern = Pattern.compile(StringFog.decrypt("", ""));
        keywords = Arrays.asList(new String[]{StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", "")});
    }
}
