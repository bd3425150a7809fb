-- PUT for the WebDAV folder, with the ETag in the answer: mod_dav answers a PUT without one, and
-- the app needs the strong ETag of what it stored for its next conditional write. The ETag is
-- the one that FileETag Digest gives on GET (base64 of the content's SHA-1), and If-Match /
-- If-None-Match are checked against it. Every other method stays with mod_dav.
require "apache2"

local function etag(r, content)
    local raw = r:sha1(content):gsub("..", function(byte) return string.char(tonumber(byte, 16)) end)
    return '"' .. r:base64_encode(raw) .. '"'
end

function put(r)
    if r.method ~= "PUT" then
        return apache2.DECLINED
    end
    -- A missing parent folder leaves the rest of the path in path_info: 409, as mod_dav answers.
    if r.path_info and r.path_info ~= "" then
        return 409
    end
    local file = io.open(r.filename, "rb")
    local current = nil
    if file then
        current = etag(r, file:read("*a"))
        file:close()
    end
    local ifMatch = r.headers_in["If-Match"]
    local ifNoneMatch = r.headers_in["If-None-Match"]
    if ifMatch and (current == nil or (ifMatch ~= "*" and ifMatch ~= current)) then
        return 412
    end
    if ifNoneMatch and current and (ifNoneMatch == "*" or ifNoneMatch == current) then
        return 412
    end
    local body = r:requestbody() or ""
    local temp = r.filename .. ".put-" .. tostring(r.log_id or os.time())
    local out = io.open(temp, "wb")
    if not out then
        return 409
    end
    out:write(body)
    out:close()
    os.rename(temp, r.filename)
    r.headers_out["ETag"] = etag(r, body)
    r.status = current and 204 or 201
    return apache2.DONE
end
