#!/usr/bin/env bash
# Stand-in for the user's WebDAV server: Debian's apache2 with mod_dav, mod_dav_fs, mod_ssl and
# Basic auth, behind a self-signed certificate, on 127.0.0.1. The app reaches it through its
# WebDAV settings (https URL, user, password, ignoreTls for the certificate).
#
#   webdav-server.sh start [DIR]   starts it; DIR (default target/webdav) holds its config,
#                                  certificate, data and server.properties (url, user, password)
#   webdav-server.sh stop [DIR]    stops it
#
# mod_dav answers a PUT without an ETag, which the app needs for its next conditional write, so
# put-etag.lua (mod_lua) takes the PUTs: it checks If-Match / If-None-Match and answers with the
# ETag that FileETag Digest gives the stored file on GET.
#
# WEBDAV_PORT (default 18443), WEBDAV_USER (default peltelio) and WEBDAV_PASSWORD (default
# webdav-pass) set the port and the account. Starting stops whatever server an earlier build left
# on the port, from any checkout. Run by root, apache2 serves as www-data: where www-data can't
# enter DIR (a checkout in a closed folder), DIR becomes a link to a new folder under /tmp.
set -euo pipefail
cmd=${1:-start}
dir=$(mkdir -p "${2:-target/webdav}" && cd "${2:-target/webdav}" && pwd -P)
port=${WEBDAV_PORT:-18443}
user=${WEBDAV_USER:-peltelio}
password=${WEBDAV_PASSWORD:-webdav-pass}
modules=/usr/lib/apache2/modules
here=$(cd "$(dirname "$0")" && pwd)

if [ "$cmd" = stop ]; then
  [ -f "$dir/httpd.pid" ] && kill "$(cat "$dir/httpd.pid")" 2>/dev/null || true
  exit 0
fi

if [ "$(id -u)" = 0 ] && ! runuser -u www-data -- test -x "$dir"; then
  rm -rf "$dir" && ln -s "$(mktemp -d /tmp/peltelio-webdav.XXXXXX)" "$dir" && chmod 755 "$dir/"
  dir=$(cd "$dir" && pwd -P)
fi
mkdir -p "$dir/data" "$dir/lock"
cp "$here/put-etag.lua" "$dir/"
if [ ! -f "$dir/server.crt" ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj "/CN=127.0.0.1" -addext subjectAltName=IP:127.0.0.1 \
    -keyout "$dir/server.key" -out "$dir/server.crt" 2>/dev/null
fi
htpasswd -bc "$dir/htpasswd" "$user" "$password" 2>/dev/null
run_as=""
if [ "$(id -u)" = 0 ]; then
  chown -R www-data:www-data "$dir/data" "$dir/lock"
  run_as="User www-data
Group www-data"
fi
cat > "$dir/httpd.conf" <<CONF
ServerRoot /etc/apache2
ServerName 127.0.0.1
Listen 127.0.0.1:$port
PidFile $dir/httpd.pid
ErrorLog $dir/error.log
LogLevel warn
$run_as
LoadModule mpm_event_module $modules/mod_mpm_event.so
LoadModule authn_core_module $modules/mod_authn_core.so
LoadModule authn_file_module $modules/mod_authn_file.so
LoadModule authz_core_module $modules/mod_authz_core.so
LoadModule authz_user_module $modules/mod_authz_user.so
LoadModule auth_basic_module $modules/mod_auth_basic.so
LoadModule alias_module $modules/mod_alias.so
LoadModule socache_shmcb_module $modules/mod_socache_shmcb.so
LoadModule ssl_module $modules/mod_ssl.so
LoadModule dav_module $modules/mod_dav.so
LoadModule dav_fs_module $modules/mod_dav_fs.so
LoadModule lua_module $modules/mod_lua.so
LuaHookFixups $dir/put-etag.lua put
SSLEngine on
SSLCertificateFile $dir/server.crt
SSLCertificateKeyFile $dir/server.key
DavLockDB $dir/lock/DavLock
DocumentRoot $dir/data
Alias /dav $dir/data
<Directory $dir/data>
  Dav On
  FileETag Digest
  AuthType Basic
  AuthName "PelteLio WebDAV"
  AuthUserFile $dir/htpasswd
  Require valid-user
</Directory>
CONF
fuser -k -TERM -n tcp "$port" 2>/dev/null || true
for i in $(seq 1 50); do fuser -s -n tcp "$port" 2>/dev/null || break; sleep 0.1; done
apache2 -f "$dir/httpd.conf" -k start
for i in $(seq 1 50); do
  curl -ks -o /dev/null "https://127.0.0.1:$port/" && break
  sleep 0.1
done
cat > "$dir/server.properties" <<PROPS
url=https://127.0.0.1:$port/dav
user=$user
password=$password
PROPS
