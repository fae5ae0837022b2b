/*
 * Recursive-descent parser that turns a list of tokens into statement and expression trees. All
 * methods share one cursor, position: each reads through nextToken or peekToken and, when a read
 * token does not belong to it, steps position back by one so its caller sees that token again.
 * Expressions descend by precedence from parseConjunction through parseRelational, parseAdditive,
 * parseMultiplicative and parsePostfix to parsePrimary, while parseStatement, parseBlock and
 * parseList build statements and separated lists on top. Every node passes through a static intern
 * cache, and every error is a u4e36 carrying consumedCount.
 */
package script;

import android.util.Pair;

import util.StringUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u4e36;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ExprParser {

    static {
        // Decrypted once with the result discarded.
        StringFog.decrypt("", "");
    }

    /**
     * Keyword and punctuation strings compared against token values; they are decrypted once when
     * the class loads.
     */
    public static final String ifKeyword = StringFog.decrypt("", "");
    public static final String elseKeyword = StringFog.decrypt("", "");
    public static final String forKeyword = StringFog.decrypt("", "");
    public static final String whileKeyword = StringFog.decrypt("", "");
    public static final String returnKeyword = StringFog.decrypt("", "");
    public static final String breakKeyword = StringFog.decrypt("", "");
    public static final String continueKeyword = StringFog.decrypt("", "");
    public static final String openBrace = StringFog.decrypt("", "");
    public static final String functionKeyword = StringFog.decrypt("", "");
    public static final String colon = StringFog.decrypt("", "");
    public static final String nullKeyword = StringFog.decrypt("", "");
    public static final String contextKeyword = StringFog.decrypt("", "");
    public static final String openBracket = StringFog.decrypt("", "");

    /**
     * Static caches shared by every parser instance: each maps a node to the first equal node
     * stored, so equal subtrees from different parses end up as one object.
     */
    public static final HashMap expressionCache = new HashMap<>();
    public static final HashMap statementCache = new HashMap<>();

    /**
     * Index of the next token to read; every parse method advances it and some step it back by one
     * to un-read a token.
     */
    public int position = 0;
    /**
     * Counts statements parsed inside blocks plus each block's closing token, and is attached to
     * every error thrown.
     */
    public int consumedCount = 0;
    /**
     * Current block nesting; parseBlock raises it for the block's contents, and if statements
     * record its value.
     */
    public byte blockDepth = 0;

    /**
     * Returns the stored statement equal to s if there is one, else stores s and returns it, so
     * callers must keep the returned node rather than s.
     */
    public static Stmt internStatement(Stmt s) {
        Stmt existing = (Stmt) statementCache.get(s);
        if (existing == null) {
            statementCache.put(s, s);
            return s;
        }
        return existing;
    }

    /**
     * Same interning as internStatement, kept in the separate expression cache.
     */
    public static Expr internExpression(Expr e) {
        Expr existing = (Expr) expressionCache.get(e);
        if (existing == null) {
            expressionCache.put(e, e);
            return e;
        }
        return existing;
    }

    /**
     * Builds the error text from a prefix, expected, the context, actual and msg in that order; a
     * null context or a null msg adds nothing.
     */
    public static String buildErrorMessage(String expected, String actual, Object context, String msg) {
        String extra = context != null ? StringFog.decrypt("", "") + context : "";
        StringBuilder base = new StringBuilder().append(StringFog.decrypt("", "")).append(expected).append(extra);
        BaseBridge.appendSegment("", "", actual, base);
        base.append(msg != null ? StringUtils.concat("", "", msg) : "");
        return base.toString();
    }

    /**
     * Operands come from parseMultiplicative; the first operator token builds a LogicalExpr of
     * kind 0 and the second a BinaryExpr of kind 3.
     */
    public final Expr parseAdditive(ArrayList<Token> tokens) {
        Expr left = parseMultiplicative(tokens);
        // Operators of one level group to the left: a - b - c is (a - b) - c.
        while (position < tokens.size()) {
            Token token = nextToken(tokens);
            if (token.value.equals(StringFog.decrypt("", ""))) {
                left = internExpression(new LogicalExpr(left, parseMultiplicative(tokens), 0));
                continue;
            }
            if (token.value.equals(StringFog.decrypt("", ""))) {
                left = internExpression(new BinaryExpr(left, parseMultiplicative(tokens), 3));
                continue;
            }
            // The third and fourth operator tokens take no right operand: they wrap left, which
            // must be a VarRef or the cast fails, in a UnaryExpr of kind 0 or 1 and end the chain
            // at once.
            if (token.value.equals(StringFog.decrypt("", ""))) {
                return internExpression(new UnaryExpr((VarRef) left, 0));
            }
            if (token.value.equals(StringFog.decrypt("", ""))) {
                return internExpression(new UnaryExpr((VarRef) left, 1));
            }
            // Any other token belongs to the caller, so it is un-read before leaving.
            position--;
            break;
        }
        return left;
    }

    /**
     * Applies postfix forms to a primary in a loop, so several can follow one another; each pass
     * reads one token and un-reads it if it starts no postfix form.
     */
    public final Expr parsePostfix(ArrayList<Token> tokens) {
        Expr current = parsePrimary(tokens);
        while (position < tokens.size()) {
            Token token = nextToken(tokens);
            // This token hands the current expression to parseInvocation as its receiver.
            if (token.value.equals(StringFog.decrypt("", ""))) {
                current = parseInvocation(current, tokens);
            } else if (token.value.equals(StringFog.decrypt("", ""))) {
                // This token starts an expression followed by a required token; if the token after
                // that matches, a second expression follows and a three-part TernaryExpr is built,
                // otherwise that token is un-read and a two-part SliceExpr is built.
                Expr start = parseConjunction(tokens);
                expectToken(nextToken(tokens), StringFog.decrypt("", ""), start, StringFog.decrypt("", ""));
                Token opener = nextToken(tokens);
                if (opener.value.equals(StringFog.decrypt("", ""))) {
                    Expr end = parseConjunction(tokens);
                    current = internExpression(new TernaryExpr(current, start, end));
                } else {
                    position--;
                    current = internExpression(new SliceExpr(current, start));
                }
            } else {
                position--;
                return current;
            }
        }
        return current;
    }

    /**
     * Same loop as parseAdditive one level down: postfix operands, three operators mapped to
     * BinaryExpr kinds 0, 1 and 2, grouped to the left.
     */
    public final Expr parseMultiplicative(ArrayList<Token> tokens) {
        Expr left = parsePostfix(tokens);
        while (position < tokens.size()) {
            Token token = nextToken(tokens);
            if (token.value.equals(StringFog.decrypt("", ""))) {
                left = internExpression(new BinaryExpr(left, parsePostfix(tokens), 0));
                continue;
            }
            if (token.value.equals(StringFog.decrypt("", ""))) {
                left = internExpression(new BinaryExpr(left, parsePostfix(tokens), 1));
                continue;
            }
            if (token.value.equals(StringFog.decrypt("", ""))) {
                left = internExpression(new BinaryExpr(left, parsePostfix(tokens), 2));
                continue;
            }
            position--;
            break;
        }
        return left;
    }

    /**
     * Lowest precedence level; unlike the loops below it recurses on the right, so a op b op c
     * groups as a op (b op c), and its two operators give LogicalExpr kinds 1 and 2.
     */
    public final Expr parseConjunction(ArrayList<Token> tokens) {
        Expr left = parseRelational(tokens);
        if (position < tokens.size()) {
            Token token = nextToken(tokens);
            if (token.value.equals(StringFog.decrypt("", ""))) {
                return internExpression(new LogicalExpr(left, parseConjunction(tokens), 1));
            }
            if (token.value.equals(StringFog.decrypt("", ""))) {
                return internExpression(new LogicalExpr(left, parseConjunction(tokens), 2));
            }
            position--;
        }
        return left;
    }

    /**
     * Parses one operand by token kind: an identifier, a literal, a keyword form, or an operator
     * that opens a group, array, object or prefix form. An identifier as the very last token
     * raises an error, because the token after it is read with nextToken.
     */
    public final Expr parsePrimary(ArrayList<Token> tokens) {
        Token token = nextToken(tokens);
        if (token.kind == TokenType.IDENTIFIER) {
            String name = token.value;
            Token next = nextToken(tokens);
            // After an identifier, one token opens an argument list for a NamedCallExpr and
            // another makes an assignment whose right side is a full conjunction.
            if (next.value.equals(StringFog.decrypt("", ""))) {
                return internExpression(new NamedCallExpr(name, parseList(tokens, StringFog.decrypt("", ""), new ItemParseAdapter(this, 0))));
            }
            if (next.value.equals(StringFog.decrypt("", ""))) {
                VarRef varRef = (VarRef) internExpression(new VarRef(name));
                Expr right = parseConjunction(tokens);
                return internExpression(new AssignExpr(varRef, right));
            }
            position--;
            return internExpression(new VarRef(name));
        }
        if (token.kind == TokenType.STRING || token.kind == TokenType.INTEGER || token.kind == TokenType.DOUBLE || token.kind == TokenType.BOOLEAN) {
            Object literalValue = null;
            // Integer text is tried as int first (ValueHolder kind 4), then as long (kind 2):
            // "3000000000" exceeds 2147483647 and becomes a long, and text too large for a long
            // raises a parse error.
            if (token.kind == TokenType.INTEGER) {
                try {
                    literalValue = Integer.parseInt(token.value);
                    return internExpression(new ValueHolder(literalValue, 4));
                } catch (Exception ignored) {
                    try {
                        literalValue = Long.parseLong(token.value);
                        return internExpression(new ValueHolder(literalValue, 2));
                    } catch (Exception cause) {
                        throw new u4e36(StringFog.decrypt("", ""), cause, consumedCount);
                    }
                }
            } else if (token.kind == TokenType.DOUBLE) {
                literalValue = Double.parseDouble(token.value);
                return internExpression(new ValueHolder(literalValue, 0));
            } else if (token.kind == TokenType.BOOLEAN) {
                // Boolean.parseBoolean yields true only for "true" in any letter case, so any
                // other BOOLEAN text becomes false.
                literalValue = Boolean.parseBoolean(token.value);
                return internExpression(new ValueHolder(literalValue, 1));
            }
            // STRING tokens are unescaped before storing as kind 3, while RAW_STRING tokens below
            // keep their text as it is.
            literalValue = StringUnescaper.unescape(token.value);
            return internExpression(new ValueHolder(literalValue, 3));
        }
        if (token.kind == TokenType.RAW_STRING) {
            return internExpression(new StringLiteral(token.value));
        }
        if (token.kind == TokenType.KEYWORD) {
            // The null keyword yields NullValue's shared instance, which does not go through the
            // intern cache.
            if (token.value.equals(nullKeyword)) {
                // Synchronizes on NullValue before reading its shared instance.
                synchronized (NullValue.class) {
                }
                return NullValue.instance;
            }
            // The context keyword must be followed by one required token and is then parsed as an
            // invocation on a VarRef named by that keyword.
            if (token.value.equals(contextKeyword)) {
                expectToken(nextToken(tokens), StringFog.decrypt("", ""), token, StringFog.decrypt("", ""));
                Expr contextExpr = internExpression(new VarRef(contextKeyword));
                return parseInvocation(contextExpr, tokens);
            }
            // Any other keyword yields null instead of an error, so the caller receives a null
            // operand.
            return null;
        }
        if (token.kind != TokenType.OPERATOR) {
            fail(StringFog.decrypt("", "") + token);
            return null;
        }
        if (token.value.equals(StringFog.decrypt("", ""))) {
            Expr inner = parseConjunction(tokens);
            Expr group = internExpression(new GroupExpr(inner));
            expectToken(nextToken(tokens), StringFog.decrypt("", ""), group, StringFog.decrypt("", ""));
            return group;
        }
        if (token.value.equals(StringFog.decrypt("", ""))) {
            ArrayList items = parseList(tokens, StringFog.decrypt("", ""), new ItemParseAdapter(this, 0));
            return internExpression(new ArrayLiteral(items));
        }
        if (token.value.equals(openBrace)) {
            HashMap<String, Expr> pairs = new HashMap<>();
            // Object entries come back as Pairs of key and expression; a repeated key keeps the
            // value that appears later.
            ArrayList entries = parseList(tokens, StringFog.decrypt("", ""), new AdRequestContext(this, 12));
            for (Object entry : entries) {
                Pair pair = (Pair) entry;
                pairs.put((String) pair.first, (Expr) pair.second);
            }
            return internExpression(new ObjectLiteral(pairs));
        }
        if (token.value.equals(StringFog.decrypt("", ""))) {
            // This prefix operator takes its operand through parsePostfix, so postfix forms after
            // the operand belong to the operand.
            Expr operand = parsePostfix(tokens);
            return internExpression(new UnaryExpr(operand, 2));
        }
        if (token.value.equals(StringFog.decrypt("", ""))) {
            // This prefix form is built as BinaryExpr kind 3, the node parseAdditive builds for
            // its second operator, with an int 0 literal on the left; its operand comes from
            // parsePrimary, so postfix forms that follow apply to the whole BinaryExpr.
            Expr zero = internExpression(new ValueHolder(0, 4));
            Expr operand = parsePrimary(tokens);
            return internExpression(new BinaryExpr(zero, operand, 3));
        }
        fail(StringFog.decrypt("", "") + token.value);
        return null;
    }

    /**
     * Unlike nextToken, returns null at the end of input instead of throwing, and never moves
     * position.
     */
    public final Token peekToken(ArrayList<Token> tokens) {
        try {
            return position < tokens.size() ? tokens.get(position) : null;
        } catch (Exception cause) {
            throw new u4e36(StringFog.decrypt("", ""), cause, consumedCount);
        }
    }

    /**
     * Chooses the statement form by its first token; a token that starts no keyword form is
     * un-read and parsed as an expression statement followed by a required terminator token.
     */
    public final Stmt parseStatement(ArrayList<Token> tokens) {
        Token token = nextToken(tokens);
        if (token.value.equals(ifKeyword)) {
            expectKeyword(tokens, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            Expr condition = parseConjunction(tokens);
            expectToken(nextToken(tokens), StringFog.decrypt("", ""), condition, StringFog.decrypt("", ""));
            Stmt ifBody = parseStatement(tokens);
            Stmt elseBody = null;
            // The else part is optional and taken only when the next token is the else keyword;
            // the IfStmt records the current blockDepth.
            if (position < tokens.size() && peekToken(tokens).value.equals(elseKeyword)) {
                position++;
                elseBody = parseStatement(tokens);
            }
            return internStatement(new IfStmt(condition, ifBody, elseBody, blockDepth));
        }
        if (token.value.equals(forKeyword)) {
            expectKeyword(tokens, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            String separator = StringFog.decrypt("", "");
            Expr init = null;
            // The for header has an optional initializer and increment and a required condition;
            // an initializer or increment, when present, must be followed by its own separator
            // token.
            if (!peekToken(tokens).value.equals(separator)) {
                init = parseConjunction(tokens);
                expectToken(nextToken(tokens), separator, init, StringUtils.concat("", "", separator));
            }
            Expr condition = parseConjunction(tokens);
            expectToken(nextToken(tokens), StringFog.decrypt("", ""), condition, StringFog.decrypt("", ""));
            String closer = StringFog.decrypt("", "");
            Expr increment = null;
            if (!peekToken(tokens).value.equals(closer)) {
                increment = parseConjunction(tokens);
                expectToken(nextToken(tokens), closer, increment, StringUtils.concat("", "", closer));
            }
            Stmt loopBody = parseStatement(tokens);
            return internStatement(new ForStmt(init, condition, increment, loopBody));
        }
        // Expected order: openBrace, a block, colon, a token, an identifier name, a token,
        // openBrace and a second block; a name that is not an identifier fails with expected and
        // actual token kinds in the message.
        if (token.value.equals(functionKeyword)) {
            expectKeyword(tokens, openBrace, StringFog.decrypt("", ""));
            BlockStmt body = parseBlock(tokens);
            expectKeyword(tokens, colon, StringFog.decrypt("", ""));
            expectKeyword(tokens, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            Token nameToken = nextToken(tokens);
            if (!nameToken.kind.equals(TokenType.IDENTIFIER)) {
                fail(buildErrorMessage(TokenType.IDENTIFIER.toString(), nameToken.kind.toString(), body, StringFog.decrypt("", "")));
            }
            VarRef varRef = (VarRef) internExpression(new VarRef(nameToken.value));
            expectKeyword(tokens, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            expectKeyword(tokens, openBrace, StringFog.decrypt("", ""));
            BlockStmt block = parseBlock(tokens);
            return internStatement(new FunctionStmt(body, block, varRef));
        }
        if (token.value.equals(breakKeyword)) {
            expectKeyword(tokens, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            return internStatement(new JumpStmt(0));
        }
        if (token.value.equals(continueKeyword)) {
            expectKeyword(tokens, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            return internStatement(new JumpStmt(1));
        }
        if (token.value.equals(openBracket)) {
            ArrayList<Stmt> stmts = parseList(tokens, StringFog.decrypt("", ""), new ItemParseAdapter(this, 2));
            return internStatement(new SequenceStmt(stmts));
        }
        // This token alone makes an empty expression statement holding a null expression.
        if (token.value.equals(StringFog.decrypt("", ""))) {
            return internStatement(new ExprStmt(null));
        }
        if (token.value.equals(returnKeyword)) {
            Stmt returnStmt;
            Token next = peekToken(tokens);
            // A return with the terminator right after it gets a null value; either way the
            // terminator is then required.
            if (next.value.equals(StringFog.decrypt("", ""))) {
                returnStmt = internStatement(new ReturnStmt(null));
            } else {
                returnStmt = internStatement(new ReturnStmt(parseConjunction(tokens)));
            }
            expectToken(nextToken(tokens), StringFog.decrypt("", ""), returnStmt, StringFog.decrypt("", ""));
            return returnStmt;
        }
        if (token.value.equals(openBrace)) {
            return parseBlock(tokens);
        }
        if (token.value.equals(whileKeyword)) {
            expectKeyword(tokens, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            Expr condition = parseConjunction(tokens);
            expectKeyword(tokens, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            Stmt body = parseStatement(tokens);
            return internStatement(new WhileStmt(condition, body));
        }
        // No keyword form matched, so the first token is un-read and becomes part of the
        // expression.
        position--;
        Expr expr = parseConjunction(tokens);
        expectToken(nextToken(tokens), StringFog.decrypt("", ""), expr, StringFog.decrypt("", ""));
        return internStatement(new ExprStmt(expr));
    }

    /**
     * Like parseConjunction it recurses on the right, so a op b op c groups as a op (b op c); four
     * operators build ComparisonExpr kinds 2, 1, 3 and 0, and two build RelationalExpr kinds 0 and
     * 1.
     */
    public final Expr parseRelational(ArrayList<Token> tokens) {
        Expr left = parseAdditive(tokens);
        if (position < tokens.size()) {
            Token token = nextToken(tokens);
            if (token.value.equals(StringFog.decrypt("", ""))) {
                return internExpression(new ComparisonExpr(left, parseRelational(tokens), 2));
            }
            if (token.value.equals(StringFog.decrypt("", ""))) {
                return internExpression(new ComparisonExpr(left, parseRelational(tokens), 1));
            }
            if (token.value.equals(StringFog.decrypt("", ""))) {
                return internExpression(new ComparisonExpr(left, parseRelational(tokens), 3));
            }
            if (token.value.equals(StringFog.decrypt("", ""))) {
                return internExpression(new ComparisonExpr(left, parseRelational(tokens), 0));
            }
            if (token.value.equals(StringFog.decrypt("", ""))) {
                return internExpression(new RelationalExpr(left, parseRelational(tokens), 0));
            }
            if (token.value.equals(StringFog.decrypt("", ""))) {
                return internExpression(new RelationalExpr(left, parseRelational(tokens), 1));
            }
            position--;
        }
        return left;
    }

    /**
     * Reads the method name after the receiver. One following token starts an argument list that
     * must end with a further required token, then a return-value list; another skips straight to
     * the return-value list with null arguments; any other token is un-read and the result is a
     * plain MemberExpr.
     */
    public final Expr parseInvocation(Expr receiver, ArrayList<Token> tokens) {
        Token token = nextToken(tokens);
        if (token.kind != TokenType.IDENTIFIER) {
            throw new u4e36(StringFog.decrypt("", "") + token, null, consumedCount);
        }
        String method = token.value;
        ArrayList<Expr> args = null;
        Token next = nextToken(tokens);
        if (next.value.equals(StringFog.decrypt("", ""))) {
            args = parseList(tokens, StringFog.decrypt("", ""), new ItemParseAdapter(this, 1));
            expectToken(nextToken(tokens), StringFog.decrypt("", ""), args, StringFog.decrypt("", ""));
        } else if (!next.value.equals(StringFog.decrypt("", ""))) {
            position--;
            return internExpression(new MemberExpr(receiver, method));
        }
        ArrayList<Expr> returnValues = parseList(tokens, StringFog.decrypt("", ""), new ItemParseAdapter(this, 0));
        return internExpression(new CallExpr(receiver, method, args, returnValues));
    }

    /**
     * Returns the token at position and advances; reading past the end, or any failure from the
     * list, raises u4e36 with consumedCount.
     */
    public final Token nextToken(List<Token> tokens) {
        try {
            if (position >= tokens.size()) {
                throw new u4e36(StringFog.decrypt("", ""), null, consumedCount);
            }
            return tokens.get(position++);
        } catch (Exception cause) {
            throw new u4e36(StringFog.decrypt("", ""), cause, consumedCount);
        }
    }

    public final BlockStmt parseBlock(ArrayList<Token> tokens) {
        ArrayList<Stmt> body = new ArrayList<>();
        // The depth is raised before the statements are parsed, so a block directly inside a
        // depth-1 block records depth 2.
        byte depth = ++blockDepth;
        Token token = peekToken(tokens);
        // At the end of input parseStatement's nextToken raises the parse error.
        while (token == null || !token.value.equals(StringFog.decrypt("", ""))) {
            consumedCount++;
            body.add(parseStatement(tokens));
            token = peekToken(tokens);
        }
        // Steps over the closing token that ended the loop, counts it and restores the outer
        // depth.
        position++;
        consumedCount++;
        blockDepth--;
        return (BlockStmt) internStatement(new BlockStmt(body, depth));
    }

    /**
     * Parses items with the given resolver until terminator. An immediate terminator gives an
     * empty list; otherwise items are read while each is followed by the separator token, and the
     * token after the last item must be the terminator, so item, separator, item, terminator
     * yields two items. Everything up to and including the terminator is consumed.
     */
    public final ArrayList parseList(ArrayList<Token> tokens, String terminator, Resolver parser) {
        ArrayList<Object> result = new ArrayList<>();
        if (!nextToken(tokens).value.equals(terminator)) {
            position--;
            result.add(parser.parse(tokens));
            Token token = nextToken(tokens);
            while (token.value.equals(StringFog.decrypt("", ""))) {
                result.add(parser.parse(tokens));
                token = nextToken(tokens);
            }
            StringBuilder message = new StringBuilder();
            BaseBridge.appendSegment("", "", terminator, message);
            expectToken(token, terminator, result, BaseBridge.appendAndBuild(message, "", ""));
        }
        return result;
    }

    /**
     * Reports a mismatch through fail, which throws; on a match nothing more is consumed, since
     * the caller already read the token.
     */
    public final void expectToken(Token token, String expected, Object context, String message) {
        if (!token.value.equals(expected)) {
            StringBuilder base = new StringBuilder();
            BaseBridge.appendSegment("", "", expected, base);
            fail(buildErrorMessage(BaseBridge.appendAndBuild(base, "", ""),
                    BaseBridge.appendAndBuild(new StringBuilder().append(StringFog.decrypt("", "")).append(token.value), "", ""),
                    context, message));
        }
    }

    /**
     * Always throws, so the return null after each call to fail is never reached.
     */
    public final void fail(String msg) {
        throw new u4e36(msg, null, consumedCount);
    }

    public final void expectKeyword(ArrayList<Token> tokens, String expected, String message) {
        expectToken(nextToken(tokens), expected, null, message);
    }
}
